package com.google.android.gms.ads;

/**
 * Stand-in for Play services ads' AdRequest: a request that asks for nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
