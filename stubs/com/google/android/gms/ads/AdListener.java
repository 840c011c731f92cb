// Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): ads are not
// served here, so no stand-in ever calls these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
