package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Play services analytics' Tracker: send writes the hit and its screen name to
 * android.util.Log.
 */
public class Tracker {
    private String screenName;

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setSampleRate(double sampleRate) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "hit " + hit + " screen " + screenName);
    }
}
