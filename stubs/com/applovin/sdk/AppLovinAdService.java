package com.applovin.sdk;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the AppLovin ad service. A load answers later: an ad when
 * AppLovinSdk.serverHasAds is on, else failedToReceiveAd with a network error code.
 */
public class AppLovinAdService {

    /** The code of the error that a load reports when no ad server can be reached. */
    public static final int NO_NETWORK = -103;

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        // Unlike the real service, nothing is requested; the flag decides.
        Placeholder.later(() -> {
            if (AppLovinSdk.serverHasAds) {
                listener.adReceived(new AppLovinAd());
            } else {
                listener.failedToReceiveAd(NO_NETWORK);
            }
        });
    }
}
