package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import standin.Placeholder;

/**
 * Stand-in (stubs/) for the banner view of Unity Ads. A load answers later: a placeholder banner
 * when UnityAds.serverHasAds is on, else onBannerFailedToLoad.
 */
public class BannerView extends TextView {

    private final UnityBannerSize size;
    private IListener listener;

    /**
     * The placement id is ignored in this stub; Unity Ads loads the banner for it.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.later(() -> {
            if (UnityAds.serverHasAds) {
                Placeholder.banner(this, "Unity", 0xFF000000, size.width, size.height);
                if (listener != null) listener.onBannerLoaded(this);
            } else if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill: no ad server is reachable"));
            }
        });
    }

    /** Called when the screen goes: a load still to answer no longer reaches its listener. */
    public void destroy() {
        // Unlike Unity Ads, destroy here only drops the listener and frees nothing.
        listener = null;
    }

    public interface IListener {

        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
