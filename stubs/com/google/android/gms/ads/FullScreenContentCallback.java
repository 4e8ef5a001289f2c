package com.google.android.gms.ads;

/** Stand-in (stubs/) for Google Mobile Ads: told what becomes of a shown full-screen ad. */
public abstract class FullScreenContentCallback {

    /**
     * The real class also has onAdImpression.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The person closed the ad. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad is on screen. */
    public void onAdShowedFullScreenContent() {
    }
}
