/*
 * About screen that shows a bundled HTML page in a WebView and fills its ad slots from several
 * networks in turn. The AdMob adaptive banner loads once the container has been laid out. If it
 * fails, a Unity banner of 320 by 50 takes its place, and if that fails too, the AppLovin banner
 * view from the layout is shown. onCreate also initializes Unity Ads and may request an AppLovin
 * interstitial. The AdMob view is paused, resumed and destroyed along with the activity, and back
 * leads to MihawkMenu.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MihawkAbout extends AppCompatActivity {
    private AdView adView;
    BannerView bannerView;
    private AppLovinAd appLovinAd;
    /**
     * A single listener instance, attached to the Unity banner that the AdMob failure path
     * creates.
     */
    final MihawkAbout.BannerListener bannerListener = new MihawkAbout.BannerListener();
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private InterstitialAd interstitialAd;
    private String placementId = "Interstitial_Android";
    /**
     * Lets the anonymous listeners pass the activity, where this would mean the listener.
     */
    private final MihawkAbout self = this;
    private FrameLayout adContainer;

    private void loadAppLovinInterstitial() {
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this.self), self);
        // A loaded ad is only stored in appLovinAd, and failures are dropped.
        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd loadedAd) {
                appLovinAd = loadedAd;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }

    private void initUnityAds() {
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.addListener(listener);
        UnityAds.initialize(this, unityGameId, listener, testMode);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back always opens MihawkMenu and closes this screen instead of
        // returning to the previous one.
        Intent intent = new Intent(this, MihawkMenu.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mihawkabout);

        MobileAds.initialize(this, initializationStatus -> {
        });

        adContainer = findViewById(R.id.ad_view_container);
        // Posted so loadAdMobBanner runs after layout, when adContainer reports a real width for
        // the adaptive size.
        adContainer.post(() -> {

            loadAdMobBanner();

        });

        // If the Unity placement is not ready right after initialize, an AppLovin interstitial is
        // requested as well.
        if (interstitialAd == null) {

            initUnityAds();

            if (!UnityAds.isReady(placementId)) {
                loadAppLovinInterstitial();
            }

        }

        WebView webView = findViewById(R.id.webView1);
        // The page comes from the app's assets folder.
        webView.loadUrl("file:///android_asset/About.html");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

    }

    private class BannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            // Second fallback: the Unity banner is hidden, and the AppLovin banner already in the
            // layout is revealed and loaded.
            MihawkAbout.this.bannerView.setVisibility(View.GONE);
            AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in pixels, converted to dp below because the adaptive size takes dp.
        float adWidthPixels = adContainer.getWidth();

        // Zero means the container has not been measured yet, so the full screen width is used.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;

        // Truncated toward zero: 1080 px at density 2.75 gives 392.7, so 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    private void loadAdMobBanner() {

        adView = new AdView(this);
        String AdMobBannerID = getResources().getString(R.string.ADMOBBANNER);
        adView.setAdUnitId(AdMobBannerID);
        // Any earlier view is removed so that the container holds only this AdView.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {

                // First fallback: the AdMob view is hidden, and a Unity banner is built, added to
                // the unityBanner layout and loaded.
                adView.setVisibility(View.GONE);

                // Initialized again here, without a listener, before the BannerView is created.
                UnityAds.initialize(self, unityGameId, testMode);
                bannerView = new BannerView(self, "Banner_Android", new UnityBannerSize(320, 50));
                bannerView.setListener(bannerListener);
                LinearLayout unityBanner = findViewById(R.id.unityBanner);
                unityBanner.setVisibility(View.VISIBLE);
                unityBanner.addView(bannerView);
                bannerView.load();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // adView stays null until the posted banner load runs, and bannerView until the fallback
        // makes it, hence the null checks.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerView != null) bannerView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Keeps the banner's pause and resume in step with the activity's own.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
