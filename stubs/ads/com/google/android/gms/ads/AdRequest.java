/*
 * Stand-in for Google Mobile Ads' AdRequest: an ad service is not rebuilt here, so a request
 * carries nothing and is sent nowhere.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
