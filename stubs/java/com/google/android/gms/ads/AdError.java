// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdError. The stand-in never fails, so none is made.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this has no code, message or domain.
 */
public class AdError {
}
