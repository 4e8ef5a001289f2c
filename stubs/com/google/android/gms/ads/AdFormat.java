package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: the formats that a query is generated for. */
public enum AdFormat {
    /**
     * The real enum has more formats.
     */
    INTERSTITIAL,
    REWARDED
}
