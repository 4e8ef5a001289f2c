/*
 * Loads an app-open ad each time the whole app comes to the foreground and shows it as soon as it
 * arrives. The constructor registers this object for activity callbacks and as a process lifecycle
 * observer, and reads the ad unit id from a string resource. Started and resumed activities become
 * currentActivity, which is the target of show, and destroying that activity clears it. The
 * process ON_START event reaches onStart through the lifecycle adapter, and onStart calls fetchAd.
 * The static isShowingAd flag stops a new ad from loading or showing while one is on screen.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance. The content callback sets it in
     * onAdShowedFullScreenContent and clears it in onAdDismissedFullScreenContent.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    /**
     * Static, so the most recent constructor call sets it for every instance.
     */
    private static String adUnitId;
    private Activity currentActivity;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitId = application.getString(R.string.ADMOBOP);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        if (isShowingAd) {
            return;
        }

        // A new callback replaces the previous one on each fetch.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Checked again because another ad may have started showing while this one was
                // loading.
                if (isShowingAd) {
                    return;
                }

                AppOpenManager.this.appOpenAd = ad;

                FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

                    // A failed show never set isShowingAd, so the next fetch is not blocked.
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing both lets the next ON_START fetch load and show a fresh ad.
                        appOpenAd = null;
                        isShowingAd = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };

                AppOpenManager.this.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                // Shown as soon as it loads. currentActivity is null after its own destroy until
                // another activity starts or resumes.
                AppOpenManager.this.appOpenAd.show(currentActivity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = createAdRequest();
        // The ad is requested in portrait orientation, and the result arrives in loadCallback.
        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed, not when another one is.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both started and resumed set it, so it follows whichever activity came forward last.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        fetchAd();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }
}
