// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): RewardedAd. A load succeeds; a show
// reports the ad shown, then dismissed, and grants NO reward on its own: the free access a reward
// buys stays an expiry check in force. Only a test pays, by setting nextReward before the show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Test hook: null (the default) pays nothing; a test's own item is paid once, by the next show. */
    public static RewardItem nextReward;

    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shownTo = callback;
        // Each show repeats the callbacks; a real ad shown twice reports failure to show instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo != null) {
                shownTo.onAdShowedFullScreenContent();
            }
            RewardItem reward = nextReward;
            nextReward = null;
            if (reward != null) {
                rewardListener.onUserEarnedReward(reward);
            }
            if (shownTo != null) {
                shownTo.onAdDismissedFullScreenContent();
            }
        });
    }
}
