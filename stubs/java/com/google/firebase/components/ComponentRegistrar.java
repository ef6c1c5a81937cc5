// Stand-in for firebase-components' registrar (not served by any registry): the components it
// contributes.
package com.google.firebase.components;

import java.util.List;

import p4.d_2;

public interface ComponentRegistrar {
    List<d_2<?>> getComponents();
}
