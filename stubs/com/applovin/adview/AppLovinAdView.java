package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the AppLovin banner view, inflated from the layouts. A load shows a
 * placeholder banner later when AppLovinSdk.serverHasAds is on, and nothing otherwise.
 */
public class AppLovinAdView extends TextView {

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadNextAd() {
        // Unlike the real view, nothing is requested; the flag decides.
        Placeholder.later(() -> {
            if (AppLovinSdk.serverHasAds) Placeholder.banner(this, "AppLovin", 0xFF5D4037, 320, 50);
        });
    }
}
