package org.zenderia.utils;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds a new AdMob banner on every call and starts loading its ad.
 */
public class MyAdMobAds {

    /**
     * All banners created here use this ad unit ID.
     */
    private static String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

    /**
     * Each call makes a new banner. A view can have only one parent, so each returned view is
     * added to one layout only.
     */
    public static View loadAdMobAd(Context context){
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
