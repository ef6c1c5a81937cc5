// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): MobileAds. There is no ad network: initialization completes at once, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** Nothing to configure: the stand-in's ads are placeholders. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** The stand-in's ads play no sound. */
    public static void setAppVolume(float volume) {
    }
}
