package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in (stubs/) for the entry class of the AppLovin SDK, whose servers can't be reached here.
 */
public class AppLovinSdk {

    /** Stands for a reachable ad server that has ads. Only tests set it; off, every load fails. */
    public static boolean serverHasAds = false;

    private static AppLovinSdk instance;
    private final AppLovinAdService adService = new AppLovinAdService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        // Ignores context and initializes nothing, unlike the real SDK.
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
