// Stand-in for firebase-common's trace helper (not served by any registry): b(name) opens a
// platform trace section, a() closes the innermost one.
package app.tracing;

import android.os.Trace;

final class c_2 {
    static void b(String name) {
        Trace.beginSection(name);
    }

    static void a() {
        Trace.endSection();
    }
}
