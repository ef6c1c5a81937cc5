// Stand-in for firebase-components' component definition (not served by any registry): a named
// factory; r(factory) gives the same component with another factory.
package p4;

public final class d_2<T> {
    private final String name;
    private final Factory<T> factory;

    public d_2(String name, Factory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /** The component's name, or null. */
    public String g() {
        return name;
    }

    /** The factory that creates the component's instance. */
    public Factory<T> f() {
        return factory;
    }

    /** This component with factory in place of its own. */
    public d_2<T> r(Factory<T> factory) {
        return new d_2<>(name, factory);
    }

    public interface Factory<T> {
        T a(e_2 container);
    }
}
