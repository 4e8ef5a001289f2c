/*
 * Exercises the screens under Robolectric, with one static switch per ad network deciding whether
 * that network's loads succeed. The start and tap helpers, shared with InstallTest, drive an
 * activity or a click and then drain the main looper, since loads answer through queued work. The
 * tests cover the banner fallback AdMob, Unity, AppLovin, the interstitial priority on taps, the
 * storage permission, navigation, the bundled pages and back.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Each screen here holds the three banner slots checked in the fallback test.
     */
    private static final Class<?>[] SCREENS_WITH_BANNERS = {
            MihawkHome.class, MihawkMenu.class, MihawkInstall.class, MihawkInstruction.class, MihawkAbout.class};

    /**
     * Turns every network off again, since the switches are static and would otherwise leak into
     * the next test.
     */
    @After
    public void noServerHasAds() {
        MobileAds.serverHasAds = false;
        UnityAds.serverHasAds = false;
        AppLovinSdk.serverHasAds = false;
    }

    /**
     * Drives the screen to visible and drains the looper so ad answers land, then drops earlier
     * starts so tests see only what their own taps start.
     */
    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        return activity;
    }

    /**
     * performClick runs the listener synchronously; the idle then drains anything it posted.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the full-screen ad placeholder on screen, or null when none shows. */
    static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing decides whether an ad is on
        // screen now.
        if (dialog == null || !dialog.isShowing()) return null;
        // The placeholder's own view is the first child of the dialog's content frame.
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the starts in
     * order; only explicit intents have a component here.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsWithApplicationAndHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Some process lifecycle observer must already be registered by the time the app has
        // started.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MihawkHome.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        MihawkHome home = start(MihawkHome.class);
        for (int id : new int[]{R.id.buttonenter, R.id.buttonrate, R.id.buttonprivacy, R.id.ad_view_container}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void everyScreenFallsBackFromAdMobToUnityToAppLovinBanner() {
        for (Class<?> screen : SCREENS_WITH_BANNERS) {
            Activity activity = start(screen.asSubclass(Activity.class));
            // With every switch off each load fails, so the AdView the screen added is hidden and
            // the Unity slot is shown.
            View adMob = ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
            ViewGroup unity = activity.findViewById(R.id.unityBanner);
            assertTrue(screen.getName(), adMob instanceof AdView && adMob.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, unity.getVisibility());
            // The Unity banner inside is hidden after its failure; AppLovin, the last slot, stays
            // visible even though it has no ad.
            assertTrue(unity.getChildAt(0) instanceof BannerView && unity.getChildAt(0).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.applovinBanner).getVisibility());
        }
    }

    @Test
    public void bannerChainStopsAtTheFirstNetworkWithAnAd() {
        // Only AdMob on: its banner shows the text AdMob ad, and the Unity slot stays hidden, so
        // the chain stops there.
        MobileAds.serverHasAds = true;
        MihawkHome home = start(MihawkHome.class);
        TextView adMob = (TextView) ((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertEquals(View.VISIBLE, adMob.getVisibility());
        assertEquals("AdMob ad", adMob.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.unityBanner).getVisibility());

        // A fresh screen for each step, since the switches are read when its loads answer during
        // start.
        MobileAds.serverHasAds = false;
        UnityAds.serverHasAds = true;
        home = start(MihawkHome.class);
        ViewGroup unity = home.findViewById(R.id.unityBanner);
        assertEquals(View.VISIBLE, unity.getVisibility());
        assertEquals("Unity ad", ((TextView) unity.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.applovinBanner).getVisibility());

        UnityAds.serverHasAds = false;
        AppLovinSdk.serverHasAds = true;
        home = start(MihawkHome.class);
        assertEquals("AppLovin ad", ((TextView) home.findViewById(R.id.applovinBanner)).getText().toString());
    }

    @Test
    public void tapShowsTheFirstReadyInterstitial() {
        MihawkHome home = start(MihawkHome.class);
        tap(home, R.id.buttonprivacy);
        // With no switch on, no interstitial is ready, so the tap shows nothing.
        assertNull(shownAd());

        // Switches accumulate across steps: each step turns on a higher-priority network while the
        // lower ones stay on, so the ad shown proves the order AdMob, Unity, AppLovin.
        AppLovinSdk.serverHasAds = true;
        home = start(MihawkHome.class);
        tap(home, R.id.buttonprivacy);
        assertTrue(shownAd().startsWith("AppLovin ad"));

        UnityAds.serverHasAds = true;
        home = start(MihawkHome.class);
        tap(home, R.id.buttonprivacy);
        assertTrue(shownAd().startsWith("Unity ad"));
        assertEquals("Please watch the ad first", ShadowToast.getTextOfLatestToast());

        MobileAds.serverHasAds = true;
        home = start(MihawkHome.class);
        tap(home, R.id.buttonprivacy);
        assertTrue(shownAd().startsWith("AdMob ad"));

        // The same AdMob priority holds for the menu's how-to button and the install button.
        MihawkMenu menu = start(MihawkMenu.class);
        tap(menu, R.id.buttonhowto);
        assertTrue(shownAd().startsWith("AdMob ad"));
        MihawkInstall install = start(MihawkInstall.class);
        tap(install, R.id.startDownload2);
        assertTrue(shownAd().startsWith("AdMob ad"));
    }

    @Test
    public void homeAsksForStoragePermissionOnlyWhenNotGranted() {
        ShadowActivity home = shadowOf(start(MihawkHome.class));
        // Not granted and no rationale needed: request code 0 asks for WRITE_EXTERNAL_STORAGE, and
        // no toast appears.
        assertEquals(0, home.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, home.getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getLatestToast());

        // When a rationale should be shown, the screen toasts instead of requesting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        home = shadowOf(start(MihawkHome.class));
        assertNull(home.getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));

        // Clears the earlier toast so the next null check sees only this start's toasts.
        ShadowToast.reset();
        // A grant wins even though the rationale flag is still set: there is neither a request nor
        // a toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = shadowOf(start(MihawkHome.class));
        assertNull(home.getLastRequestedPermission());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void homeButtonsOpenMenuStoreAndPrivacyPolicy() {
        MihawkHome home = start(MihawkHome.class);
        tap(home, R.id.buttonenter);
        assertEquals(MihawkMenu.class.getName(), next(home));
        // Rating opens the store page through an implicit view intent, which has no component, so
        // next() can't read it.
        tap(home, R.id.buttonrate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations"), rate.getData());
        tap(home, R.id.buttonprivacy);
        assertEquals(MihawkPrivacyPolicy.class.getName(), next(home));
    }

    @Test
    public void menuButtonsOpenInstallInstructionAndAbout() {
        MihawkMenu menu = start(MihawkMenu.class);
        tap(menu, R.id.buttoninstall);
        assertEquals(MihawkInstall.class.getName(), next(menu));
        tap(menu, R.id.buttonhowto);
        assertEquals(MihawkInstruction.class.getName(), next(menu));
        tap(menu, R.id.buttonabout);
        assertEquals(MihawkAbout.class.getName(), next(menu));
    }

    @Test
    public void pagesShowTheirBundledHtml() throws Exception {
        Object[][] pages = {{MihawkInstall.class, "index.html"}, {MihawkAbout.class, "About.html"}, {MihawkPrivacyPolicy.class, "privacy.html"}};
        for (Object[] page : pages) {
            Activity activity = start(((Class<?>) page[0]).asSubclass(Activity.class));
            WebView webView = activity.findViewById(R.id.webView1);
            // Each page loads its file through the android_asset URL; the open below throws and
            // fails the test if the file isn't in assets.
            assertEquals("file:///android_asset/" + page[1], shadowOf(webView).getLastLoadedUrl());
            activity.getAssets().open((String) page[1]).close();
        }
    }

    @Test
    public void howToOpensTheInstructionScreenWithItsBanner() {
        MobileAds.serverHasAds = true;
        MihawkMenu menu = start(MihawkMenu.class);
        tap(menu, R.id.buttonhowto);
        // Built from the intent that the menu started, as Android would, rather than from a bare
        // class.
        Activity instruction = Robolectric.buildActivity(MihawkInstruction.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ((ViewGroup) instruction.findViewById(R.id.ad_view_container)).getChildAt(0);
        // With AdMob on, the instruction screen's first banner slot holds a visible AdView.
        assertTrue(banner instanceof AdView && banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backLeavesHomeAndReturnsToMenuOrHome() {
        MihawkHome home = start(MihawkHome.class);
        // Back on home finishes it without starting another screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Pairs of a screen and the screen that back must start: the menu goes home, and the rest
        // return to the menu.
        Object[][] backs = {{MihawkMenu.class, MihawkHome.class}, {MihawkInstall.class, MihawkMenu.class},
                {MihawkInstruction.class, MihawkMenu.class}, {MihawkAbout.class, MihawkMenu.class}};
        for (Object[] back : backs) {
            Activity activity = start(((Class<?>) back[0]).asSubclass(Activity.class));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertEquals(((Class<?>) back[1]).getName(), next(activity));
        }
    }
}
