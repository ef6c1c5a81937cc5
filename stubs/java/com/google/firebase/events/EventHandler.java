// Stand-in for firebase-components' event handler (not served by any registry): named as a type
// only, by events.EventBus.
package com.google.firebase.events;

public interface EventHandler<T> {
}
