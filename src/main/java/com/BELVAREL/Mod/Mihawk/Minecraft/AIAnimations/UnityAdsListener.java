/*
 * Unity Ads errors reach onUnityAdsError and are dropped; no screen state changes.
 */
package com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations;

import com.unity3d.ads.IUnityAdsListener;

/**
 * Handed to UnityAds by each screen. The screens read nothing back from it.
 */
public class UnityAdsListener implements IUnityAdsListener {

    @Override
    public void onUnityAdsError(String message) {
    }
}
