// Stand-in for firebase-components' registrar processor (not served by any registry): turns a
// registrar's components into the ones to register.
package p4;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface j_2 {
    List<d_2<?>> a(ComponentRegistrar registrar);
}
