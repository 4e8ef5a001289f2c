package com.unity3d.services.banners;

/** Stand-in (stubs/) for Unity Ads: a banner's size in dp. */
public class UnityBannerSize {

    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
