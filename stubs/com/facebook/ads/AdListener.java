// Stand-in for the Audience Network SDK: fetches no ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, String error);

    void onAdLoaded(Ad ad);

    default void onInterstitialDismissed(Ad ad) { }
}
