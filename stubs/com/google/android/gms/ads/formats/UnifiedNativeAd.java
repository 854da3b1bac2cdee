// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface Image {
        Drawable getDrawable();
    }

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public void destroy() { }
    /**
     * Every asset but the headline is always null; the SDK gives the served ad's assets.
     */
    public String getAdvertiser() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getHeadline() { return headline; }
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }
    public VideoController getVideoController() { return new VideoController(); }
}
