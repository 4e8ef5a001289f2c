/*
 * Builds the app-open ad manager once per process, before any activity starts, and holds it in a
 * field.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.app.Application;

/**
 * The app's Application, named in the manifest. It starts the app-open ads.
 */
public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
