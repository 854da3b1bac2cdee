// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(3);
        } else {
            listener.onAdLoaded();
        }
    }

    /**
     * Reports closed at once; the SDK first shows the ad.
     */
    public void show() {
        listener.onAdClosed();
    }
}
