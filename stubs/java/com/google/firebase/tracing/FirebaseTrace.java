// Stand-in for firebase-common's trace helper (not served by any registry): pushTrace(name) opens
// a platform trace section, popTrace() closes the innermost one.
package com.google.firebase.tracing;

import android.os.Trace;

public final class FirebaseTrace {
    public static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    public static void popTrace() {
        Trace.endSection();
    }
}
