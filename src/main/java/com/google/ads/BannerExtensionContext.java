/*
 * Holds the ad view and layout shared by the functions it registers. Banner sets both fields, and
 * BannerHide and BannerResize only read them.
 */
package com.google.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class BannerExtensionContext extends FREContext {
    /**
     * Null until Banner has run. Hide or resize before then throws inside their try blocks and
     * does nothing.
     */
    public AdView _adView = null;
    public RelativeLayout layout = null;

    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {

        Log.e("AIR_DeviceInfoNE", "Map function called");

        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        // Each key is the name the runtime calls the function by.
        functionMap.put("banner", new Banner());
        functionMap.put("bannerResize", new BannerResize());
        functionMap.put("bannerHide", new BannerHide());
        functionMap.put("bannerReload", new BannerReload());

        return functionMap;
    }
}
