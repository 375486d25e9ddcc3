package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Stand-in for the Appnext ad SDK, which no registry serves: it shows no ad.
 */
public class Appnext {

    public Appnext(Context context) {
    }

    public void setAppID(String appID) {
    }

    public void showBubble() {
    }

    public void hideBubble() {
    }
}
