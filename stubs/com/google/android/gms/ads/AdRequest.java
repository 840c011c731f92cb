// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest): ads are not
// served here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
