package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Play services analytics, which no registry serves: hands out trackers that write
 * their hits to android.util.Log; nothing leaves the device.
 */
public class GoogleAnalytics {
    private final Logger logger = new Logger();

    /**
     * Gives a new instance per call, unlike the real one, which returns a single shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
