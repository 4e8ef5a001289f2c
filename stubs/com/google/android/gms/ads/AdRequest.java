package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: one ad request. */
public class AdRequest {

    /** The code of the error that a load reports when no ad server can be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        /**
         * No options, unlike the real builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
