// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): LoadAdError. The stand-in's loads never fail, so none is made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
