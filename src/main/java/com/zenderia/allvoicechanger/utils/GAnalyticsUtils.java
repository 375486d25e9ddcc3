/*
 * Keeps one static GoogleAnalytics instance and uses it to send a screen-view hit per screen and
 * to report activity start and stop. loadAnalytics or getInstance must run before pauseAnalytics
 * or resumeAnalytics, because those two use the static field directly.
 */
package com.zenderia.allvoicechanger.utils;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.zenderia.voicechanger.R;

public class GAnalyticsUtils {
    private static GoogleAnalytics gAnalyzer;
    /**
     * The private constructor leaves only the static members to be used.
     */
    private GAnalyticsUtils() {
    }

    public static GoogleAnalytics getInstance(Activity mActivity) {
        if (gAnalyzer == null) {
            gAnalyzer = GoogleAnalytics.getInstance(mActivity);
        }
        return gAnalyzer;
    }

    public static void loadAnalytics(Activity mActivity, String screenName) {
        if (gAnalyzer == null) {
            gAnalyzer = GAnalyticsUtils.getInstance(mActivity);
        }
        // Every load sets verbose logging, builds a new tracker with auto activity tracking, and
        // sends one screen-view hit under the given screen name.
        gAnalyzer.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        Tracker	mTracker = gAnalyzer.newTracker(R.drawable.analytics_config);
        mTracker.enableAutoActivityTracking(true);

        // Set the sample rate.
        mTracker.setSampleRate(100.0);
        mTracker.setScreenName(screenName); // Screen identifier

        // Send the screen view hit
        mTracker.send(new HitBuilders.AppViewBuilder().build());

    }

    public static void pauseAnalytics(Activity mActivity) {
        gAnalyzer.reportActivityStop(mActivity);
    }

    public static void resumeAnalytics(Activity mActivity) {
        gAnalyzer.reportActivityStart(mActivity);
    }


}
