/*
 * Reacts only to successful tasks and posts a SuccessNotifier to its executor. Failed completions
 * are dropped, and the notifier checks the listener again under the shared lock.
 */
package app.task;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

final class SuccessForwarder implements TaskCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private final OnSuccessListener listener;

    public SuccessForwarder(Executor executor, OnSuccessListener successListener) {
        this.executor = executor;
        this.listener = successListener;
    }

    @Override
    public final void onComplete(Task task) {
        // Checked before posting so the notifier's getResult call runs only on a successful task,
        // where it returns the result rather than throwing.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessNotifier(this, task));
        }
    }

    static OnSuccessListener getSuccessListener(SuccessForwarder successForwarder) {
        return successForwarder.listener;
    }

    static Object getLock(SuccessForwarder successForwarder) {
        return successForwarder.lock;
    }
}
