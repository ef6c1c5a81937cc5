// Stand-in for firebase-components' component container (not served by any registry): named as a
// type only, handed to each component factory.
package com.google.firebase.components;

public interface ComponentContainer {
}
