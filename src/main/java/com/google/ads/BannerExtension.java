/*
 * Entry point of the banner extension: each context it is asked for, whatever its type string, is
 * a new BannerExtensionContext.
 */
package com.google.ads;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class BannerExtension implements FREExtension {
    @Override
    public FREContext createContext(String contextType) {

        Log.e("AIR_Deviceinfo", "Inside Create Context");

        // The contextType argument is not used.
        return new BannerExtensionContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

}
