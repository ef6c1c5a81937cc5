// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): RewardItem.
package com.google.android.gms.ads.rewarded;

/** What a watched rewarded ad pays; only a test makes one (see RewardedAd.nextReward). */
public interface RewardItem {
}
