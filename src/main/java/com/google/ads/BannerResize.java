/*
 * Moves the banner vertically: args[0], a numeric string, becomes the top margin of the ad view
 * inside Banner's layout.
 */
package com.google.ads;

import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BannerResize implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        BannerExtensionContext banner = (BannerExtensionContext) context;
        try {
            // Unparsable text throws here and is swallowed, so the ad stays where it was.
            int y = Integer.parseInt(args[0].getAsString());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,y, 0, 0);
            // CENTER_HORIZONTAL is not set, unlike in Banner. This throws if no ad has loaded yet,
            // because the view is not yet a child of the layout.
            banner.layout.updateViewLayout(banner._adView, params);
        } catch (Exception e) {

        }
        return null;
    }
}
