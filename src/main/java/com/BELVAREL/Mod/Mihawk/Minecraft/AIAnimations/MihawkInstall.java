/*
 * Shows a screen that copies a bundled asset, named by the ModName string resource, into the app's
 * external files directory and then offers to open the copy in another app through a content URI.
 * Ad fallback chains wrap the screen. onCreate posts the AdMob banner load; if that banner fails,
 * a Unity banner is added, and if the Unity banner fails, the AppLovin banner view is revealed. An
 * AdMob interstitial is requested at startup, and Unity and AppLovin are set up when no AdMob
 * interstitial is held. The install button shows whichever is ready, in that order. Banner fields
 * start null and are filled only by these callbacks, so the lifecycle methods check them first.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class MihawkInstall extends AppCompatActivity {

    private AdView admobBanner;
    private FrameLayout adContainer;
    /**
     * Set by the load callback on success and cleared on failure. It stays null until the
     * asynchronous load answers.
     */
    private InterstitialAd admobInterstitial;
    /**
     * Created only in loadAppLovinInterstitial, just before the request whose callback sets
     * appLovinAd. A non-null appLovinAd therefore means this dialog exists too.
     */
    private AppLovinInterstitialAdDialog appLovinDialog;
    private AppLovinAd appLovinAd;
    /**
     * Assigned in the AdMob banner failure callback, and read by BannerListener when that Unity
     * banner fails in turn.
     */
    BannerView unityBanner;

    /**
     * Gives the anonymous listener classes a way to pass the activity where this would name the
     * inner object.
     */
    private final MihawkInstall self = this;

    /**
     * Created with the activity so it is ready to attach to the Unity banner made on AdMob
     * failure.
     */
    final BannerListener bannerListener = new BannerListener();
    private String gameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    private String interstitialPlacement = "Interstitial_Android";

    /**
     * Requests the interstitial asynchronously, so admobInterstitial is filled only when the
     * callback fires, not by the time this method returns.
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


    /**
     * Builds the dialog that will show the ad, then asks for the next ad in the zone. A failed
     * request leaves appLovinAd unchanged, and the install button then skips AppLovin.
     */
    private void loadAppLovinInterstitial() {
        appLovinDialog = AppLovinInterstitialAd.create(
                AppLovinSdk.getInstance(this.self),
                this.self);
        AppLovinSdk
                .getInstance(getApplicationContext())
                .getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        appLovinAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {}
                });
    }

    /**
     * The listener is added before initialize so that events raised while initializing reach it.
     */
    private void initUnityAds() {
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.addListener(listener);
        UnityAds.initialize(this, gameId, listener, testMode);

    }

    /**
     * Converts the container width to density-independent pixels for an anchored adaptive banner.
     * For example, a 1080 px container at density 2.75 gives 392.7, truncated to 392 dp. A
     * container not yet laid out reports width 0, so the full screen width in pixels is used
     * instead.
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

    /**
     * Runs from the callback posted in onCreate. The container is cleared before the new view is
     * added, so it never holds more than one AdMob banner.
     */
    private void loadAdmobBanner() {
        admobBanner = new AdView(this);
        admobBanner.setAdUnitId(getResources().getString(R.string.ADMOBBANNER));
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
                // Unity Ads is initialized here as well, because initUnityAds runs only when
                // onCreate found no AdMob interstitial.
                UnityAds.initialize(self, gameId, testMode);
                // The fixed 320 by 50 banner goes into the unityBanner layout, which is made
                // visible before the banner is added and loaded.
                unityBanner = new BannerView(self, "Banner_Android", new UnityBannerSize(320, 50));
                unityBanner.setListener(bannerListener);
                LinearLayout adview = findViewById(R.id.unityBanner);
                adview.setVisibility(View.VISIBLE);
                adview.addView(unityBanner);
                unityBanner.load();
            }
        });
    }

    /**
     * Copies the asset under the same name into the app-specific external files directory,
     * replacing any earlier copy. On any exception, including the one requireNonNull throws for a
     * null directory, a toast says the install failed and no dialog is shown.
     */
    private void installMod() {
        File file = self.getExternalFilesDir(null);
        AssetManager assetManager = this.getAssets();
        InputStream inputStream;
        OutputStream outputStream;
        try {
            inputStream = assetManager.open(getResources().getString(R.string.ModName));
            outputStream = new FileOutputStream(Objects.requireNonNull(file).getAbsolutePath() + "/" + getResources().getString(R.string.ModName));
            // Copies in 1024-byte chunks and writes only the count each read returns. A 2500-byte
            // asset, for example, is written as 1024, 1024 and 452 bytes, after which read returns
            // -1.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            inputStream.close();
            outputStream.flush();
            outputStream.close();
            // The dialog is built only after both streams are flushed and closed, so the Launch
            // button always points at a complete file.
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            builder.setTitle("MihawkInstall Success")
                    .setMessage("Launch with minecraft to start import.\n\n"
                            + "How to Play:\n"
                            + "1. Create/Edit World.\n"
                            + "2. Apply Behavior and Resource Pack.\n"
                            + "3. Play.")
                    .setPositiveButton("Launch", (dialog, id) -> {
                        // The activity is finished first, and the intent is still started from it
                        // within the same click callback.
                        finish();
                        File file1 = new File(Objects.requireNonNull(file).getAbsolutePath() + "/" + getResources().getString(R.string.ModName));
                        // Launching is skipped if the copied file is no longer present when Launch
                        // is tapped.
                        if (file1.exists()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // FileProvider turns the file into a content URI. The authority is the
                            // package name plus .fileProvider and must match a provider declared
                            // for this app, or getUriForFile throws.
                            intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file1), "application/octet-stream");
                            // Grants the receiving app read access to this one URI so it can open
                            // the copied file.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        } catch (Exception e) {
            Toast.makeText(self,"Install failed",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MihawkMenu and closes this screen, rather than returning to whatever
        // was beneath it.
        startActivity(new Intent(this, MihawkMenu.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mihawkinstall);
        MobileAds.initialize(this, initializationStatus -> {});
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after the current layout pass, so getAdSize can
        // usually read a real container width.
        adContainer.post(this::loadAdmobBanner);
        loadAdmobInterstitial();

        // Tests the field as it stands at this point. When no AdMob interstitial is held, Unity
        // Ads is initialized and AppLovin may be asked for an ad.
        if(admobInterstitial == null) {
            initUnityAds();
            // AppLovin is requested only when the Unity placement is not ready at this moment.
            if (!UnityAds.isReady(interstitialPlacement)) loadAppLovinInterstitial();
        }

        WebView webView1 = findViewById(R.id.webView1);
        // Displays the index.html page bundled in the app's assets.
        webView1.loadUrl("file:///android_asset/index.html");

        Button startDownload2 = findViewById(R.id.startDownload2);
        startDownload2.setOnClickListener(v -> {
            // installMod runs before any interstitial, so the copy and its dialog or failure toast
            // happen whether or not an ad is available.
            installMod();
            // Shows the first available interstitial: AdMob, then Unity, then AppLovin.
            if (admobInterstitial != null)
                admobInterstitial.show(self);
            else if (UnityAds.isReady(interstitialPlacement)) {
                Toast.makeText(self,"Please watch the ad first",Toast.LENGTH_LONG).show();
                UnityAds.show(this, interstitialPlacement);
            } else if (appLovinAd != null) appLovinDialog.showAndRender(appLovinAd);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void onDestroy() {
        // The null checks cover the time before the posted loadAdmobBanner or its fallback runs.
        if (admobBanner != null) admobBanner.destroy();
        if (unityBanner != null) unityBanner.destroy();
        super.onDestroy();
    }

    public void onPause() {
        // The banner is paused before the activity's own pause work and, in onResume, resumed
        // after it.
        if (admobBanner != null) admobBanner.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (admobBanner != null) admobBanner.resume();
    }

    /**
     * Only the failure callback acts, and it ends the banner fallback chain. The other three
     * callbacks are empty.
     */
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
            // Hides the Unity banner held in the unityBanner field, which is the one this listener
            // was attached to. It then reveals and loads the AppLovin banner view from the layout.
            unityBanner.setVisibility(View.GONE);
            AppLovinAdView appLovinBanner = findViewById(R.id.applovinBanner);
            appLovinBanner.setVisibility(View.VISIBLE);
            appLovinBanner.loadNextAd();
        }
    }

}
