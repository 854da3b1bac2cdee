// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    public AdLoader(Context context, String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded, AdListener listener) {
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /**
     * Answers at once with a made-up ad; the SDK fetches one.
     */
    public void loadAd() {
        if (adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(3);
        } else {
            onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
        }
    }
}
