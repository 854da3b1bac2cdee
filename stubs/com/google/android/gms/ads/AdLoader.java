// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;

import d.f.b.a.a.n.j;

public class AdLoader {
    private final String adUnitId;
    private final j.a onLoaded;
    private final AdListener listener;

    public AdLoader(Context context, String adUnitId, j.a onLoaded, AdListener listener) {
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    public void loadAd() {
        if (adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(3);
        } else {
            onLoaded.a(new j(adUnitId));
        }
    }
}
