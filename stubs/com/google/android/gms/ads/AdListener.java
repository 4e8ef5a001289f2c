package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: a banner's listener. */
public abstract class AdListener {

    /**
     * The real class also has onAdLoaded and others.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
