package com.melviZa.openWithDefaultApplication;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the name the calling code uses to this extension's only function.
 */
public class OpenWithDefaultApplicationExtensionContext extends FREContext {
    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        // This key must match the name callers pass; the file package's context registers the same
        // one.
        functionMap.put("openWithDefaultApplication", new OpenWithDefaultApplication());
        return functionMap;
    }
}
