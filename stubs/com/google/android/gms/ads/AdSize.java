package com.google.android.gms.ads;

/**
 * Stand-in for Play services ads' AdSize: only the banner size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
