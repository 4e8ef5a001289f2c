package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the banner view of Google Mobile Ads. A load answers later: a placeholder
 * banner when MobileAds.serverHasAds is on, else onAdFailedToLoad with a network error.
 */
public class AdView extends TextView {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Request and ad unit id go unused; only the flag decides.
        Placeholder.later(() -> {
            if (MobileAds.serverHasAds) {
                Placeholder.banner(this, "AdMob", 0xFF263238, adSize.width, adSize.height);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error"));
            }
        });
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }

    /**
     * Empty; the real view pauses its ad.
     */
    public void pause() {
    }

    public void resume() {
    }
}
