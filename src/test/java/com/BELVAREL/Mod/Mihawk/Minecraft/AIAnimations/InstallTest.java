/*
 * Checks the install button: the add-on asset is copied byte for byte into external files, and
 * accepting the dialog that follows finishes the screen and sends the copy out as a read-granted
 * content URI. A subclass with empty assets covers a missing add-on.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /** The install screen of an app whose assets lack the add-on. */
    public static class WithoutAddOn extends MihawkInstall {
        @Override
        public AssetManager getAssets() {
            return new AssetManager();
        }
    }

    @Test
    public void installCopiesTheAddOnAndLaunchHandsItOn() throws Exception {
        MihawkInstall install = ScreensTest.start(MihawkInstall.class);
        ScreensTest.tap(install, R.id.startDownload2);

        // The ModName string names both the asset and the copy's destination file.
        String name = install.getString(R.string.ModName);
        byte[] copy = Files.readAllBytes(new File(install.getExternalFilesDir(null), name).toPath());
        try (InputStream asset = install.getAssets().open(name)) {
            byte[] original = asset.readAllBytes();
            // Guards against comparing two empty files, which would also match.
            assertTrue(original.length > 1024);
            assertArrayEquals(original, copy);
        }

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(install.isFinishing());
        Intent launch = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, launch.getAction());
        assertEquals("application/octet-stream", launch.getType());
        assertEquals("content", launch.getData().getScheme());
        // The authority is the package name plus .fileProvider, so a provider with that authority
        // must be declared in the manifest.
        assertEquals(install.getPackageName() + ".fileProvider", launch.getData().getAuthority());
        assertTrue(launch.getData().getPath().endsWith("/" + name));
        // Masking checks only the read grant, which lets the receiving app read the content URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, launch.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void missingAddOnShowsNoDialog() {
        WithoutAddOn install = ScreensTest.start(WithoutAddOn.class);
        ScreensTest.tap(install, R.id.startDownload2);
        // getLatestAlertDialog stays null only if no AlertDialog was created during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
