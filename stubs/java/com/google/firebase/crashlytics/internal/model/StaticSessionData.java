// Stand-in for Crashlytics' static session data with its OS data part (firebase-crashlytics
// internals, not served by any registry): the native crash bridge only passes it through; OsData
// has only the accessors app.device.OsData implements.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
    public abstract static class OsData {
        /** Whether the device is rooted. */
        public abstract boolean isRooted();

        /** OS code name. */
        public abstract String osCodeName();

        /** OS release. */
        public abstract String osRelease();
    }
}
