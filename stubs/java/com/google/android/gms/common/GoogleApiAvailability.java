// Stand-in for play-services-base (com.google.android.gms:play-services-base): GoogleApiAvailability.
// ConnectionResult is the real one, from play-services-basement.
package com.google.android.gms.common;

import android.content.Context;

/**
 * There is no Google Play services app here; the services the app uses from it (ads, messaging)
 * are stand-ins that are always present, so the check reports them available.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
