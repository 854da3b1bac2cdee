// Stand-in for the Audience Network SDK: fetches no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setText(placementId);
        setVisibility(placementId.isEmpty() ? GONE : VISIBLE);
    }
}
