// Stand-in for firebase-components' component factory (not served by any registry): creates a
// component's instance from the container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
