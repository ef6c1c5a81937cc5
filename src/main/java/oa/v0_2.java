package oa;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Static forwarders that pass every argument unchanged to w0_2.
 */
public final class v0_2 {
    public static void b(CoroutineContext context, CancellationException cancellationException, int mask, Object marker) {
        w0_2.b(context, cancellationException, mask, marker);
    }

    public static final void a(CoroutineContext context, CancellationException cancellationException) {
        w0_2.a(context, cancellationException);
    }
}
