package com.google.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows an ad banner. args[0] is the ad unit id, args[1] the top margin as a numeric string,
 * args[2] a flag that asks for non-personalized ads. Any failure, such as a
 * missing argument or an unparsable number, is swallowed and null is returned.
 */
public class Banner implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        bannerContext = (BannerExtensionContext) context;
        try {

            final Activity ctx = bannerContext.getActivity();
            // A fresh full-screen layout is added on every call; a call after the first replaces
            // the earlier layout and destroys its ad view.
            if (bannerContext.layout != null && bannerContext.layout.getParent() != null) {
                ((ViewGroup) bannerContext.layout.getParent()).removeView(bannerContext.layout);
                bannerContext._adView.destroy();
            }
            bannerContext.layout = new RelativeLayout(ctx);
            int position = Integer.parseInt(args[1].getAsString());
            boolean nonPersonalized = args[2].getAsBool();
            ctx.addContentView(bannerContext.layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // The size is always the standard banner.
            bannerContext._adView = new AdView(ctx);
            bannerContext._adView.setAdUnitId(args[0].getAsString());
            bannerContext._adView.setAdSize(AdSize.BANNER);

            // "npa" requests non-personalized ads
            Bundle extras = new Bundle();
            if (nonPersonalized) {
                extras.putString("npa", "1");
            }

            // Kept static so BannerHide can reload with the same request, which means the last
            // call's extras apply to every context.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            _params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The margin puts the banner's top edge at position pixels from the top of the layout.
            _params.setMargins(0, position, 0, 0);
            _params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


            // The listener is set after loadAd, so a load that finishes before this line would not
            // add the view.
            bannerContext._adView.loadAd(adRequest);
            // the view is attached when the first ad has loaded; later loads reuse it
            bannerContext._adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerContext._adView.getParent() == null) {
                        bannerContext.layout.addView(bannerContext._adView, _params);
                    }
                }
            });

        } catch (Exception e) {
        }
        return null;
    }

    private RelativeLayout.LayoutParams _params;
    private BannerExtensionContext bannerContext;
    public static AdRequest adRequest;


}
