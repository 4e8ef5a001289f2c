package com.applovin.sdk;

/** Stand-in (stubs/) for the AppLovin SDK: answers a load. */
public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
