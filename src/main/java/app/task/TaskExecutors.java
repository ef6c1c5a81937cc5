/*
 * Shared executors: MAIN_THREAD posts to the main looper and is public, while DIRECT stays
 * package-private.
 */
package app.task;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD;
    static final Executor DIRECT;

    static {
        MAIN_THREAD = new MainThreadExecutor();
        DIRECT = new DirectExecutor();
    }
}
