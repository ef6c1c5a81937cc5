// Stand-in for firebase-components' registrar (not served by any registry): the components it
// contributes.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
