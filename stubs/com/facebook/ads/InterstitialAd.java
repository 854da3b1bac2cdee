// Stand-in for the Audience Network SDK: fetches no ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        listener.onInterstitialDismissed(this);
    }
}
