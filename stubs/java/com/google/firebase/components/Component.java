// Stand-in for firebase-components' component definition (not served by any registry): a named
// factory; withFactory(factory) gives the same component with another factory.
package com.google.firebase.components;

public final class Component<T> {
    private final String name;
    private final ComponentFactory<T> factory;

    public Component(String name, ComponentFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /** The component's name, or null. */
    public String getName() {
        return name;
    }

    /** The factory that creates the component's instance. */
    public ComponentFactory<T> getFactory() {
        return factory;
    }

    /** This component with factory in place of its own. */
    public Component<T> withFactory(ComponentFactory<T> factory) {
        return new Component<>(name, factory);
    }
}
