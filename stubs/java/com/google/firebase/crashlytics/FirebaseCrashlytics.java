// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): reports go to Logcat only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /** A non-fatal exception, logged with its stack trace. */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    /** A breadcrumb message. */
    public void log(String message) {
        Log.i(TAG, message);
    }
}
