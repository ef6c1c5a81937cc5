/*
 * Posts each runnable to a main-looper Handler, so it runs later on the main thread, even when
 * called from the main thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
