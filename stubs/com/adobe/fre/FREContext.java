// Stand-in for the Adobe AIR runtime's Java API (FREContext), which no registry serves:
// only the members this project calls. In an app the AIR runtime brings the real one.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The real runtime attaches its activity itself; here the host's part hands it in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
