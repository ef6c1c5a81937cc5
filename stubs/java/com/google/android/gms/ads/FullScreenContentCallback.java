// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): FullScreenContentCallback.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown, fails to show, and is dismissed. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
