/*
 * A Provider whose target is set after construction, so this provider can exist before the thing
 * it forwards to.
 */
package app.util;

import javax.inject.Provider;

public final class DelegateFactory implements Provider {

    private Provider delegate;

    /**
     * Throws on a second call, so the target can be assigned only once.
     */
    public static void setDelegate(Provider factory, Provider provider) {
        DelegateFactory delegateFactory = (DelegateFactory) factory;
        if (delegateFactory.delegate == null) {
            delegateFactory.delegate = provider;
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Calling get before setDelegate throws.
     */
    @Override
    public final Object get() {
        Provider factory = this.delegate;
        if (factory != null) {
            return factory.get();
        }
        throw new IllegalStateException();
    }
}
