/*
 * Home screen that fills its ad slots from several networks, asks for storage permission and links
 * to the menu, the store listing and the privacy policy. The banner follows the same chain as the
 * about screen: an AdMob adaptive banner after layout, then a Unity banner of 320 by 50, then the
 * AppLovin banner view in the layout. Interstitials start with an AdMob load, and Unity Ads and an
 * AppLovin load are prepared when no AdMob ad is at hand. The privacy button opens the policy
 * screen and then shows the first interstitial source that is ready. Back closes this activity and
 * the ones below it in the task.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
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

public class MihawkHome extends AppCompatActivity {
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Public and static, so each onCreate overwrites it; the rate button builds its store link
     * from it.
     */
    public static String packageName;
    BannerView bannerView;
    private AppLovinAd appLovinAd;
    /**
     * Created only in loadAppLovinInterstitial, the same method that fills appLovinAd.
     */
    private AppLovinInterstitialAdDialog interstitialDialog;
    final HomeBannerListener bannerListener = new HomeBannerListener();
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private InterstitialAd interstitialAd;
    private String placementId = "Interstitial_Android";
    /**
     * Lets the anonymous listeners pass the activity, where this would name the listener.
     */
    private final MihawkHome self = this;

    private void loadAdMobInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        String AdMobInterstitialID = getResources().getString(R.string.ADMOBINTERSTITIAL);

        InterstitialAd.load(this, AdMobInterstitialID, adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, so the privacy button moves on to Unity or
                // AppLovin.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    private void loadAppLovinInterstitial() {
        // The dialog is kept for the privacy button, and the loaded ad goes into appLovinAd for
        // showAndRender.
        interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this.self), self);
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

    private boolean hasStoragePermission() {
        int storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // WRITE_EXTERNAL_STORAGE counts as held only when checkSelfPermission reports
        // PERMISSION_GRANTED.
        if (storage_permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // Zero means the container has not been measured yet, so the full screen width is used.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;

        // Pixels are converted to dp and truncated: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    private void loadAdMobBanner() {
        adView = new AdView(this);
        String AdMobBannerID = getResources().getString(R.string.ADMOBBANNER);
        adView.setAdUnitId(AdMobBannerID);
        // Clears the container so it holds only the new AdView.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {

                // First fallback: hide the AdMob view, initialize Unity Ads without a listener,
                // then build, attach and load a Unity banner in the unityBanner layout.
                adView.setVisibility(View.GONE);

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

    private void requestStoragePermission() {
        // When a rationale should be shown, the user only gets a toast and no request is made;
        // otherwise the system dialog is requested with request code 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images.\nPlease allow this permission in App Settings.\nOr ReTheInstall the app.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // finishAffinity closes this activity together with the ones below it in the task that
        // share its affinity, so back leaves the app rather than returning to an earlier screen.
        finishAffinity();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mihawkhome);

        MobileAds.initialize(this, initializationStatus -> {
        });

        adContainer = findViewById(R.id.ad_view_container);
        // Posted so the banner loads after layout, when adContainer has a width.
        adContainer.post(() -> {

            loadAdMobBanner();

        });

        loadAdMobInterstitial();

        // The AdMob result arrives later through its callback. So whenever interstitialAd is still
        // null here, Unity Ads is set up, and an AppLovin interstitial is requested if the Unity
        // placement is not ready.
        if (interstitialAd == null) {

            initUnityAds();

            if (!UnityAds.isReady(placementId)) {
                loadAppLovinInterstitial();
            }

        }

        // Runtime permission requests apply from API level 23 (M); earlier levels grant the
        // permission at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission())
                requestStoragePermission();
        }

        packageName = getApplicationContext().getPackageName();

        ImageButton buttonenter = findViewById(R.id.buttonenter);
        buttonenter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MihawkHome.this, MihawkMenu.class);
                startActivity(intent);

            }

        });

        ImageButton buttonrate = findViewById(R.id.buttonrate);
        buttonrate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The market: scheme opens this package's listing in a store app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(intent);

            }

        });

        ImageButton buttonprivacy = findViewById(R.id.buttonprivacy);
        buttonprivacy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MihawkHome.this, MihawkPrivacyPolicy.class);
                // The policy screen is started first, then an interstitial is shown from the first
                // ready source: AdMob, then Unity with a toast, then AppLovin.
                startActivity(intent);

                if (interstitialAd != null)
                    interstitialAd.show(self);
                else if (UnityAds.isReady(placementId)) {
                    Toast.makeText(self, "Please watch the ad first", Toast.LENGTH_LONG).show();
                    UnityAds.show(MihawkHome.this, placementId);
                } else {
                    // appLovinAd is only set by the load that also creates interstitialDialog, so
                    // the dialog exists whenever this check passes.
                    if (appLovinAd != null)
                        interstitialDialog.showAndRender(appLovinAd);
                }

            }

        });

    }

    private class HomeBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            // Second fallback: hide the Unity banner, then reveal and load the AppLovin banner
            // from the layout.
            MihawkHome.this.bannerView.setVisibility(View.GONE);
            AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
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
            // Pause and resume keep the banner in step with the activity.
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
