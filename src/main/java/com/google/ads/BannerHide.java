/*
 * Hides or shows the ad view that Banner created, as chosen by args[0] read as a string.
 */
package com.google.ads;

import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BannerHide implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        BannerExtensionContext banner = (BannerExtensionContext) context;
        try {
            // parseBoolean is true only for "true" in any letter case, so any other text shows the
            // ad.
            boolean hide = Boolean.parseBoolean(args[0].getAsString());
            if (hide) {
                // GONE also gives up the ad's space in the layout.
                banner._adView.setVisibility(View.GONE);
            } else {
                // load and show
                banner._adView.loadAd(Banner.adRequest);
                // Showing first reloads with the request Banner last built.
                banner._adView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        return null;
    }
}
