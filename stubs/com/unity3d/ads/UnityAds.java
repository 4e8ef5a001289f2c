package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the entry class of Unity Ads, whose servers can't be reached here.
 * Initialization succeeds only when serverHasAds is on; then every placement is ready. Else the
 * listeners are told of the error later.
 */
public class UnityAds {

    /** Stands for a reachable ad server that has ads. Only tests set it; off, every load fails. */
    public static boolean serverHasAds = false;

    private static boolean initialized = false;
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, IUnityAdsListener listener, boolean testMode) {
        addListener(listener);
        initialize(context, gameId, testMode);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        if (serverHasAds) {
            initialized = true;
        } else {
            Placeholder.later(() -> {
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsError("Initialization failed: no ad server is reachable");
                }
            });
        }
    }

    /**
     * The placement id is ignored in this stub, unlike Unity Ads, which answers for each
     * placement.
     */
    public static boolean isReady(String placementId) {
        return serverHasAds && initialized;
    }

    /**
     * Unlike Unity Ads, this stub reports nothing to the listeners when the ad starts or finishes.
     */
    public static void show(Activity activity, String placementId) {
        Placeholder.fullScreen(activity, "Unity", 0xFF000000, null);
    }
}
