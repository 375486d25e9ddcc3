package com.google.android.gms.analytics;

/**
 * Stand-in for Play services analytics' Logger: the level is taken and not used.
 */
public class Logger {

    public void setLogLevel(int level) {
    }

    public static class LogLevel {
        public static final int VERBOSE = 0;
    }
}
