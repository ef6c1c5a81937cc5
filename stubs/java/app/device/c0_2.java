// Stand-in for Crashlytics' static session data with its OS data part (firebase-crashlytics
// internals, not served by any registry): only the accessors OsData implements.
package app.device;

public abstract class c0_2 {
    public abstract static class c_2 {
        /** Whether the device is rooted. */
        public abstract boolean b();

        /** OS code name. */
        public abstract String c();

        /** OS release. */
        public abstract String d();
    }
}
