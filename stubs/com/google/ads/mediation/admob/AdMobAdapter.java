// Stand-in for the Google Mobile Ads SDK's AdMobAdapter, used only as the key of the network extras.
// In an app the SDK brings the real one.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
