/*
 * Forwards a task's completion, whatever its outcome, to a TaskCompleteListener by posting a
 * CompleteNotifier to the chosen executor. The notifier reaches the lock and the listener through
 * the static accessors.
 */
package app.task;

import java.util.concurrent.Executor;

final class CompleteForwarder implements TaskCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private final TaskCompleteListener listener;

    public CompleteForwarder(Executor executor, TaskCompleteListener taskCompleteListener) {
        this.executor = executor;
        this.listener = taskCompleteListener;
    }

    @Override
    public final void onComplete(Task task) {
        // Checked under the same lock the notifier holds, and the notifier checks again when it
        // runs.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteNotifier(this, task));
    }

    static TaskCompleteListener getListener(CompleteForwarder completeForwarder) {
        return completeForwarder.listener;
    }

    static Object getLock(CompleteForwarder completeForwarder) {
        return completeForwarder.lock;
    }
}
