package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/** Stand-in (stubs/) for the AppLovin SDK: makes the dialog that shows interstitials. */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // The sdk argument goes unused.
        return new AppLovinInterstitialAdDialog(context);
    }
}
