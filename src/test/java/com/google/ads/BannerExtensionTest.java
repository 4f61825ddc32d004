/*
 * Tests the banner functions through a fresh BannerExtension context, built on a set-up activity
 * before each test, by calling functions by name from its function map. Every call idles the main
 * looper, so callbacks posted by AdView.loadAd have run before assertions. Views are checked by
 * searching the activity's content view for AdViews, and the request by reading the static
 * Banner.adRequest; that value outlives a test, so each test reads it only after its own banner
 * call.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Calls the banner functions as the AIR runtime does, through BannerExtension's context. */
@RunWith(RobolectricTestRunner.class)
public class BannerExtensionTest {
    private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

    private Activity activity;
    private FREContext context;

    @Before
    public void createContext() {
        // setup() drives the activity to the resumed state, so its content view exists when a
        // function adds views to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = new BannerExtension();
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(activity);
    }

    private FREObject call(String name, FREObject... args) {
        // The name must be registered in the context's map; an unknown name makes get return null
        // and the call throws.
        FREObject result = context.getFunctions().get(name).call(context, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static FREObject s(String value) {
        return FREObject.newObject(value);
    }

    private List<AdView> adViews() {
        List<AdView> found = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), found);
        return found;
    }

    /**
     * An AdView is collected without searching inside it, although as a FrameLayout it is also a
     * ViewGroup, because it is tested first.
     */
    private static void collect(View view, List<AdView> found) {
        if (view instanceof AdView) {
            found.add((AdView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    private AdView onlyAdView() {
        List<AdView> views = adViews();
        // Exactly one AdView must exist, so a function that added a second view instead of reusing
        // the first would fail here.
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static int topMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void bannerShowsTheLoadedAdAtTheTopMarginCentred() {
        // The arguments are the ad unit, the top margin as a String, and a boolean npa flag; with
        // true the request carries npa set to "1" in the AdMobAdapter extras.
        assertNull(call("banner", s(UNIT), s("40"), FREObject.newObject(true)));

        AdView adView = onlyAdView();
        assertTrue(adView.getParent() instanceof RelativeLayout);
        assertEquals(40, topMargin(adView));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
        assertEquals(UNIT, adView.getAdUnitId());
        assertSame(AdSize.BANNER, adView.getAdSize());
        assertEquals("1", Banner.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void bannerResizeMovesTheAdView() {
        call("banner", s(UNIT), s("40"), FREObject.newObject(true));

        // The margin changes from 40 to 120 on the single existing view rather than on a new one.
        assertNull(call("bannerResize", s("120")));

        assertEquals(120, topMargin(onlyAdView()));
    }

    @Test
    public void bannerHideHidesAndAnythingElseShowsTheSameAttachedView() {
        call("banner", s(UNIT), s("40"), FREObject.newObject(false));
        AdView adView = onlyAdView();

        assertNull(call("bannerHide", s("true")));
        assertEquals(View.GONE, adView.getVisibility());

        // The same attached view comes back, changed from GONE to VISIBLE, so hiding never removes
        // it.
        assertNull(call("bannerHide", s("false")));
        assertSame(adView, onlyAdView());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void bannerReloadLoadsIntoTheSameAttachedView() {
        call("banner", s(UNIT), s("40"), FREObject.newObject(false));
        AdView adView = onlyAdView();

        // Reloading keeps the one view attached and visible; the load callback it posts has
        // already run inside call.
        assertNull(call("bannerReload"));

        assertSame(adView, onlyAdView());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void npaFalsePutsNoNpaExtra() {
        call("banner", s(UNIT), s("40"), FREObject.newObject(false));

        // The AdMobAdapter extras bundle still exists with npa false, since reading it here would
        // otherwise throw; it just holds no npa key.
        assertFalse(Banner.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).containsKey("npa"));
    }

    @Test
    public void badBannerArgumentsAreSwallowed() {
        // A margin that is no number and a call with only the unit both return null without
        // throwing, and neither leaves an AdView.
        assertNull(call("banner", s(UNIT), s("abc"), FREObject.newObject(true)));
        assertNull(call("banner", s(UNIT)));

        assertTrue(adViews().isEmpty());
    }

    @Test
    public void functionsBeforeBannerAreSwallowed() {
        // Before banner there is no ad view, and every function swallows the resulting failure and
        // returns null.
        assertNull(call("bannerResize", s("120")));
        assertNull(call("bannerHide", s("true")));
        assertNull(call("bannerHide", s("false")));
        assertNull(call("bannerReload"));

        assertTrue(adViews().isEmpty());
    }
}
