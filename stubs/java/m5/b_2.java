// Stand-in for firebase-components' provider (not served by any registry): supplies the value.
package m5;

public interface b_2<T> {
    T get();
}
