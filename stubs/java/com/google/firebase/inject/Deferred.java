// Stand-in for firebase-components' deferred dependency (not served by any registry): a value
// that may become available later; whenAvailable(handler) calls the handler once it is.
package com.google.firebase.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
