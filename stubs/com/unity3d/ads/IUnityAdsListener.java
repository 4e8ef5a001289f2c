package com.unity3d.ads;

/** Stand-in (stubs/) for Unity Ads: the listener that initialization reports to. */
public interface IUnityAdsListener {

    /**
     * Unlike Unity Ads, which also passes a UnityAdsError, this stub gives only the message.
     */
    void onUnityAdsError(String message);
}
