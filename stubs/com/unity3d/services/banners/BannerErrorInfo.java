package com.unity3d.services.banners;

/** Stand-in (stubs/) for Unity Ads: why a banner failed. */
public class BannerErrorInfo {

    /**
     * There is no error code in this stub, unlike Unity Ads.
     */
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
