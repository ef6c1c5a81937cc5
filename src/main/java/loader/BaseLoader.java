/*
 * Runs each load on a background executor and hands the result to the main thread, where it is
 * cached and delivered while the loader is started.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.Loader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loader that runs loadInBackground on a worker thread, delivers the result on the main thread and
 * keeps it until reset.
 */
public abstract class BaseLoader<T> extends Loader<T> {
    /**
     * Static and single-threaded, so loads from every loader of this type run one at a time.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private T data;

    public BaseLoader(Context context) {
        super(context);
    }

    protected abstract T loadInBackground();

    @Override
    protected void onStartLoading() {
        // A cached result is delivered at once; a new load follows only if content changed or
        // nothing is cached yet.
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        EXECUTOR.execute(() -> {
            T result = loadInBackground();
            // Posted to the main looper, so data is only written on the main thread.
            handler.post(() -> {
                data = result;
                // A result that arrives after stop is still cached in data and delivered on the
                // next start.
                if (isStarted()) {
                    deliverResult(result);
                }
            });
        });
    }

    @Override
    protected void onReset() {
        data = null;
    }
}
