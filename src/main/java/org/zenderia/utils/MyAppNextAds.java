package org.zenderia.utils;

import android.content.Context;

import com.appnext.appnextsdk.Appnext;

/**
 * Every method builds a new Appnext object. The objects used to show and hide the bubble are
 * separate instances.
 */
public class MyAppNextAds {

    /**
     * All instances created here use this app ID.
     */
    private static String APPID = "YOUR_APPNEXT_APP_ID";

    public static Appnext getInstance(Context context){
        Appnext appnext = new Appnext(context);
        appnext.setAppID(APPID);
        return appnext;
    }

    public static void showAppNextAds(Context context){

        Appnext mAppnext = getInstance(context);
        mAppnext.showBubble();
    }

    public static void hideAppNextAds(Context context){
        Appnext mAppnext = getInstance(context);
        mAppnext.hideBubble();
    }
}
