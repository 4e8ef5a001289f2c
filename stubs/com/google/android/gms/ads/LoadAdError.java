package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: why a load failed. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
