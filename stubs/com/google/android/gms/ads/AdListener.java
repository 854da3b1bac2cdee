// Stand-in for the Mobile Ads SDK: fetches no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdClosed() { }
}
