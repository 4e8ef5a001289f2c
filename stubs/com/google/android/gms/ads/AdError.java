package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: an error with its code and message. */
public class AdError {

    private final int code;
    private final String message;

    /**
     * No getters, unlike the real class.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
