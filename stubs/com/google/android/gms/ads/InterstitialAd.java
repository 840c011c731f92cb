// Stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.InterstitialAd): ads
// are not served here. loadAd never loads anything, so the listener is never told of an ad and
// show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
