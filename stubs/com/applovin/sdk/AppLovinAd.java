package com.applovin.sdk;

/** Stand-in (stubs/) for the AppLovin SDK: a received ad. */
public class AppLovinAd {
}
