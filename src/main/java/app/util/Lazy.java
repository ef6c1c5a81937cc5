/*
 * A deferred value accessor; DoubleCheck implements it to compute the value on the first get.
 */
package app.util;

public interface Lazy {
    Object get();
}
