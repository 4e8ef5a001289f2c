package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;

import standin.Placeholder;

/** Stand-in (stubs/) for the AppLovin SDK: shows a received interstitial over its activity. */
public class AppLovinInterstitialAdDialog {

    private final Context context;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void showAndRender(AppLovinAd ad) {
        // Ignores ad and shows a placeholder instead.
        Placeholder.fullScreen(context, "AppLovin", 0xFF5D4037, null);
    }
}
