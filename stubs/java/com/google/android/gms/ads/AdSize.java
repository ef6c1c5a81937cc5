// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdSize.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size; only its height in dp is read. */
public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** A full-width banner: the 50 dp phone height, or the 90 dp leaderboard height from 728 dp wide. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // context is ignored here; the SDK also uses the screen to choose the height.
        return new AdSize(width >= 728 ? 90 : 50);
    }

    public int getHeight() {
        return height;
    }
}
