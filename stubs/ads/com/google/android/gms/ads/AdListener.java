/*
 * Stand-in for Google Mobile Ads' AdListener: the stand-in InterstitialAd calls onAdClosed when a
 * shown ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
