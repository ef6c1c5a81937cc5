package app.task;

import java.util.concurrent.Executor;

/**
 * Runs each runnable at once on the calling thread.
 */
final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        // Runs synchronously; any exception from the runnable reaches the caller of execute.
        runnable.run();
    }
}
