package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for an interstitial of Google Mobile Ads. A load answers later: an ad when
 * MobileAds.serverHasAds is on, else a network error.
 */
public class InterstitialAd {

    /**
     * The ad unit id and the request are ignored in this stub; Google Mobile Ads sends them to its
     * ad server to pick the ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Placeholder.later(() -> {
            if (MobileAds.serverHasAds) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error"));
            }
        });
    }

    public void show(Activity activity) {
        Placeholder.fullScreen(activity, "AdMob", 0xFF263238, null);
    }
}
