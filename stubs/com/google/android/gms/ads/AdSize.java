package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in (stubs/) for Google Mobile Ads: a banner's size in dp. */
public class AdSize {

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: the full width, a standard height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 here; the real height varies.
        return new AdSize(width, 50);
    }
}
