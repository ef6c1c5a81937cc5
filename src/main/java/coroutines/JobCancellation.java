package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/**
 * Static forwarders that pass every argument unchanged to kotlinx.coroutines.JobKt.
 */
public final class JobCancellation {
    /**
     * Only bit 0 of mask is read, e.g. mask 3 also cancels with null; marker is not passed on.
     */
    public static void cancelWithDefaults(CoroutineContext context, CancellationException cancellationException, int mask, Object marker) {
        // Bit 0 of mask marks the exception as left to its default, null.
        JobKt.cancel(context, (mask & 1) != 0 ? null : cancellationException);
    }

    /**
     * The exception is passed through exactly as given.
     */
    public static final void cancel(CoroutineContext context, CancellationException cancellationException) {
        JobKt.cancel(context, cancellationException);
    }
}
