package com.google.ads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Loads the stored request again into the banner's ad view; before banner has run there is no view
 * and the failure is swallowed.
 */
public class BannerReload implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        BannerExtensionContext banner = (BannerExtensionContext) context;
        // Any exception, not only the one from a missing view, is dropped, so the caller always
        // gets null.
        try {
            banner._adView.loadAd(Banner.adRequest);
        } catch (Exception e) {

        }
        return null;
    }
}
