/*
 * Wraps a Provider so its value is computed once and then reused, using a sentinel for the unset
 * state and a volatile field that is checked both before and inside the lock. The factories avoid
 * double wrapping: lazy returns any existing Lazy unchanged, and provider returns an existing
 * DoubleCheck unchanged.
 */
package app.util;

import java.util.Objects;

import javax.inject.Provider;

public final class DoubleCheck implements Provider, Lazy {
    /**
     * A private sentinel, so that a provider returning null still counts as set and is cached.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider provider;

    public static Lazy lazy(Provider p) {
        return p instanceof Lazy ? (Lazy) p : new DoubleCheck(Objects.requireNonNull(p));
    }

    public static Provider provider(Provider p) {
        Objects.requireNonNull(p);
        return p instanceof DoubleCheck ? p : new DoubleCheck(p);
    }

    // Double-checked locking so the wrapped provider is invoked at most once.
    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // The lock is reentrant, so the provider's own get may re-enter here on the
                    // same thread and store a value. If that value differs from this result, the
                    // method throws instead of overwriting it.
                    Object current = this.instance;
                    if (current != UNINITIALIZED && current != result) {
                        String currentText = String.valueOf(current);
                        String resultText = String.valueOf(result);
                        StringBuilder sb = new StringBuilder(currentText.length() + 118 + resultText.length());
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(currentText);
                        sb.append(" & ");
                        sb.append(resultText);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = result;
                    // Clearing the provider once the value is cached releases the reference.
                    this.provider = null;
                }
            }
        }
        return result;
    }

    private DoubleCheck(Provider provider) {
        this.provider = provider;
    }
}
