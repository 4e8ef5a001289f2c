package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the entry class of Google Mobile Ads, whose servers can't be reached here.
 */
public class MobileAds {

    /** Stands for a reachable ad server that has ads. Only tests set it; off, every load fails. */
    public static boolean serverHasAds = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes with an empty status, initializing nothing, unlike the real SDK.
        Placeholder.later(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
