// Stand-in for firebase-components' provider (not served by any registry): supplies the value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
