// Stand-in for firebase-components' deferred dependency (not served by any registry): a value
// that may become available later; a(handler) calls the handler once it is.
package m5;

public interface a_2<T> {
    void a(Handler<T> handler);

    interface Handler<T> {
        void handle(b_2<T> provider);
    }
}
