// Stand-in for the Google Mobile Ads SDK's AdListener: an ad service is not rebuilt here.
// In an app the SDK brings the real one.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
