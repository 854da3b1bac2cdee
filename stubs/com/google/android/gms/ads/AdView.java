// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private final String adUnitId;

    public AdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        setText(adUnitId);
        setVisibility(adUnitId.isEmpty() ? GONE : VISIBLE);
    }
}
