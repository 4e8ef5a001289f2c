/*
 * Shows the how-to screen layout with the same ad setup as the other screens. onCreate posts the
 * AdMob banner load; if that banner fails, a Unity banner is added, and if the Unity banner fails,
 * the AppLovin banner view is revealed. An AdMob interstitial is requested at startup, and Unity
 * Ads and an AppLovin ad are set up when no AdMob interstitial is held at that point. Back returns
 * to MihawkMenu. The lifecycle methods pause, resume and destroy whichever banners their null
 * checks find.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MihawkInstruction extends AppCompatActivity {
    private AdView admobBanner;
    private FrameLayout adContainer;
    /**
     * Set by the load callback on success and cleared on failure. It is null until the
     * asynchronous load answers.
     */
    private InterstitialAd admobInterstitial;
    /**
     * Filled only by the AppLovin load callback. A failed request leaves it unchanged.
     */
    private AppLovinAd appLovinAd;
    /**
     * Assigned in the AdMob banner failure callback, and read by BannerListener when that Unity
     * banner fails in turn.
     */
    BannerView bannerView;

    /**
     * Gives the anonymous listener classes a way to pass the activity where this would name the
     * inner object.
     */
    private final MihawkInstruction self = this;
    final BannerListener bannerListener = new BannerListener();
    private String gameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private String interstitialPlacement = "Interstitial_Android";

    /**
     * Requests the interstitial asynchronously, so the field is filled only when the callback
     * fires, not by the time this method returns.
     */
    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.ADMOBINTERSTITIAL), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {admobInterstitial = null;}
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {admobInterstitial = interstitialAd;}
        });
    }

    private void loadAppLovinInterstitial() {
        // The interstitial dialog this call builds is not stored in any field.
        AppLovinInterstitialAd.create(
                AppLovinSdk.getInstance(this.self),
                this.self);
        AppLovinSdk
                .getInstance(getApplicationContext())
                .getAdService().
                loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        appLovinAd = ad;
                    }
                    @Override
                    public void failedToReceiveAd(int errorCode) {}
                });
    }

    private void initUnityAds() {
        // The listener is added before initialize so that events raised while initializing reach
        // it.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.addListener(listener);
        UnityAds.initialize(this, gameId, listener, testMode);

    }

    /**
     * Converts the container width to density-independent pixels for an anchored adaptive banner.
     * For example, a 720 px container at density 2.0 gives 360 dp. A container not yet laid out
     * reports width 0, so the screen width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAdmobBanner() {
        admobBanner = new AdView(this);
        admobBanner.setAdUnitId(getResources().getString(R.string.ADMOBBANNER));
        // Clearing the container first keeps it to a single AdMob banner.
        adContainer.removeAllViews();
        adContainer.addView(admobBanner);
        AdSize adSize = getAdSize();
        admobBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd( adRequest );
        admobBanner.setAdListener(new AdListener() {
            // Falls back to a Unity banner when the AdMob banner fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                admobBanner.setVisibility(View.GONE);
                // Unity Ads is initialized here too, because initUnityAds runs only when onCreate
                // found no AdMob interstitial.
                UnityAds.initialize(self, gameId, testMode);
                bannerView = new BannerView(self, "Banner_Android", new UnityBannerSize(320, 50));
                bannerView.setListener(bannerListener);
                // The fixed 320 by 50 banner is placed in the unityBanner layout, which is made
                // visible before the banner loads.
                LinearLayout adview = findViewById(R.id.unityBanner);
                adview.setVisibility(View.VISIBLE);
                adview.addView(bannerView);
                bannerView.load();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MihawkMenu and closes this screen.
        startActivity(new Intent(this, MihawkMenu.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mihawkinstruction);
        MobileAds.initialize(this, initializationStatus -> {});
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after layout, so getAdSize can usually read the
        // container's real width.
        adContainer.post(this::loadAdmobBanner);
        loadAdmobInterstitial();

        // Tests the field as it stands here. AppLovin is then asked for an ad only if the Unity
        // placement is not ready.
        if(admobInterstitial == null) {
            initUnityAds();
            if (!UnityAds.isReady(interstitialPlacement)) loadAppLovinInterstitial();
        }

    }

    protected void onDestroy() {
        // The null checks cover the time before the posted loadAdmobBanner or its fallback runs.
        if (admobBanner != null) admobBanner.destroy();
        if (bannerView != null) bannerView.destroy();
        super.onDestroy();
    }

    public void onPause() {
        // Pauses the banner before the activity's own pause work; onResume resumes it after
        // super.onResume.
        if (admobBanner != null) admobBanner.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (admobBanner != null) admobBanner.resume();
    }

    private class BannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {}

        @Override
        public void onBannerClick(BannerView bannerAdView) {}

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {}

        // Falls back to the AppLovin banner when the Unity banner fails to load.
        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Last step of the banner chain. It hides the failed Unity banner held in bannerView
            // and reveals and loads the AppLovin banner view from the layout.
            bannerView.setVisibility(View.GONE);
            AppLovinAdView appLovinBanner = findViewById(R.id.applovinBanner);
            appLovinBanner.setVisibility(View.VISIBLE);
            appLovinBanner.loadNextAd();
        }
    }

}
