// Stand-in for the Audience Network SDK: fetches no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends Ad {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Returns the placement id; the SDK returns the advertiser's name.
     */
    public String getAdvertiserName() { return placementId; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) { }
}
