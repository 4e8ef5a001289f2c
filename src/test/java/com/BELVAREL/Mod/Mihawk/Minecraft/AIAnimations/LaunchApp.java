/*
 * Resolves the launch activity from the manifest, drives it to visible and drains the main looper.
 * It then walks the decor view for the printout and draws it into a bitmap for the picture. With
 * no assertions, it passes whenever no step throws.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app in Robolectric, its host here, as Android's launcher
 * does, prints the visible views of the first screen and saves a picture of it to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * The class's NATIVE graphics mode makes draw produce real pixels for the picture.
     */
    @Test
    public void launch() throws Exception {
        // Robolectric has created the Application; Android also creates the providers at start.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Resolved as a launcher would, so the test follows the manifest instead of naming a
        // class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        // setup() takes the activity through create, start, resume and visible, so its views get
        // laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        // Runs posted main-looper work first, so the printout shows its results.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + info.name + " in " + RuntimeEnvironment.getApplication().getClass().getName());
        print(root, "");
        // createBitmap throws on a zero width or height, so this relies on the layout that setup
        // performed.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory; without a target folder the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/" + activity.getClass().getSimpleName() + ".png");
    }

    /**
     * Depth-first, two spaces per level; a view that isn't VISIBLE is skipped with its whole
     * subtree. For example, a view with id buttonrate at depth two prints four spaces, its simple
     * class name, #buttonrate, and its quoted text if it is a TextView.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
