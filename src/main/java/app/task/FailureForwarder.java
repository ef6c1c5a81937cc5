/*
 * Reacts only to unsuccessful tasks and posts a FailureNotifier to its executor. Successful
 * completions are dropped here, so each finished task fires its success forwarders or its failure
 * forwarders, never both.
 */
package app.task;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

final class FailureForwarder implements TaskCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private final OnFailureListener listener;

    public FailureForwarder(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.listener = failureListener;
    }

    @Override
    public final void onComplete(Task task) {
        // Drains run only after completion, so false here means the task stored a non-null
        // exception.
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this, task));
        }
    }

    static OnFailureListener getFailureListener(FailureForwarder failureForwarder) {
        return failureForwarder.listener;
    }

    static Object getLock(FailureForwarder failureForwarder) {
        return failureForwarder.lock;
    }
}
