package org.zenderia.utils;

import android.content.Context;

import com.appnext.appnextsdk.Appnext;

/**
 * getInstance builds a new Appnext object. The one that showed the bubble is kept, so hiding acts
 * on that same instance.
 */
public class MyAppNextAds {

    /**
     * All instances created here use this app ID.
     */
    private static String APPID = "YOUR_APPNEXT_APP_ID";

    private static Appnext mAppnext;

    public static Appnext getInstance(Context context){
        Appnext appnext = new Appnext(context);
        appnext.setAppID(APPID);
        return appnext;
    }

    public static void showAppNextAds(Context context){

        mAppnext = getInstance(context);
        mAppnext.showBubble();
    }

    public static void hideAppNextAds(Context context){
        if (mAppnext != null) {
            mAppnext.hideBubble();
        }
    }
}
