/*
 * Plugs the extension into the AIR runtime; initialize and dispose do nothing, and each
 * createContext call returns a new context.
 */
package com.melviZa.openWithDefaultApplication;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class OpenWithDefaultApplicationExtension implements FREExtension {
    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        Log.e("AIR_Deviceinfo", "Inside Create Context");
        // contextType is ignored, so every requested type gets the same kind of context.
        return new OpenWithDefaultApplicationExtensionContext();
    }
}
