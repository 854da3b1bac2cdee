/*
 * Callback contract for AdManager.loadNativeAds: a success flag and the network name.
 */
package app.shared.base.ads;

public interface NativeAdListener {
    void onNativeAdLoaded(boolean admResponse, String type);
}
