// Stand-in for the Audience Network SDK: fetches no ad.
package com.facebook.ads;

public abstract class Ad {
    final String placementId;
    AdListener listener;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; the SDK loads over the network first.
     */
    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, "No fill");
        } else {
            listener.onAdLoaded(this);
        }
    }
}
