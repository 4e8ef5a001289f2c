/*
 * Shows the privacy policy from the app's assets in a WebView.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy policy screen, started by the home screen's privacy button. It shows the bundled page and
 * has no ads of its own.
 */
public class MihawkPrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mihawkprivacypolicy);

        WebView webView = findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
