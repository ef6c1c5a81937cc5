// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): InitializationStatus.
package com.google.android.gms.ads.initialization;

/** The state of the ad adapters after initialization; the stand-in has none. */
public interface InitializationStatus {
}
