package events;

import java.util.concurrent.Executor;

/**
 * Subscriptions keyed by event class; the overload takes the executor used for delivery.
 */
public interface EventBus {
    <T> void subscribe(Class<T> cls, EventSubscriber<? super T> eventSubscriber);

    <T> void subscribe(Class<T> cls, Executor executor, EventSubscriber<? super T> eventSubscriber);
}
