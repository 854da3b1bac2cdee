/*
 * Keeps the ad ids and settings in static fields that every screen shares, and wraps the Facebook
 * and Google SDKs behind one object bound to an activity. Each loading method compares
 * adDisplayType with "facebook" and then "google", and any other value loads nothing. showAd hands
 * control back through AdListener.onAdAction once the interstitial closes or fails to load, or at
 * once when no ad is to be shown, so callers carry on from that callback. Native ads that load are
 * kept on the instance and read back through getNativeAd or getNativeAds after onNativeAdLoaded
 * reports success.
 */
package app.shared.base.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

// The app's ads: adDisplayType ("facebook" or "google") picks the network and its ids.
public class AdManager {
    /**
     * The splash screen fills these from the fetched or saved config; the fb ids apply only when
     * adDisplayType is "facebook".
     */
    public static String fbBannerId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    public static String fbVideoAdId = "";

    /**
     * Used only when adDisplayType is "google".
     */
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String admobVideoAdId = "";

    /**
     * Compared with equals in every load method, so a null here throws NullPointerException; the
     * empty default matches neither network and loads no ads.
     */
    public static String adDisplayType = "";
    public static String privacyUrl = "";
    public static String videoLink = "";

    /**
     * EndDialogActivity both adapts this list and looks up a clicked entry in it by position, so
     * the two agree only while its order is unchanged.
     */
    public static ArrayList<SponsorAd> sponsorAds = new ArrayList<>();

    /**
     * Retry hook for the action button of showConnectionError's snackbar.
     */
    public interface AdManagerListener {
        void onRetry();
    }

    private final Activity activity;
    /**
     * Set only by the two-argument constructor, and showAd needs it because every one of its paths
     * ends in a call on it.
     */
    private AdListener adListener;
    /**
     * The latest Facebook native ad, replaced on each successful load; null until one loads.
     */
    private NativeAd nativeAd;
    /**
     * Appended to on each successful Google load and never removed from by this class;
     * getNativeAds returns this same list.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public AdManager(Activity activity, AdListener adListener) {
        this(activity);
        this.adListener = adListener;
    }

    /**
     * True only when an active network exists and reports itself connected; with no active
     * network, as the tests simulate by setting it to null, it gives false.
     */
    public boolean hasInternet(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed; tapping the action calls
     * listener.onRetry, so the caller decides what retrying does.
     */
    public void showConnectionError(Activity activity, View view, String message, String action, final AdManagerListener listener) {
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRetry();
                    }
                }).show();
    }

    /**
     * admResponse, type and id go through unchanged to onAdAction, so the caller can tell which
     * action the ad was gating; with show false or no network named, the callback runs
     * synchronously before showAd returns.
     */
    public void showAd(final int admResponse, final String type, final String id, boolean show) {
        if (show && adDisplayType.equals("facebook")) {
            // A new interstitial for each call, shown as soon as it loads.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, fbInterstitialId);
            interstitialAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onError(Ad ad, String error) {
                    // A load failure still resumes the caller, so a missing ad does not block the
                    // flow.
                    adListener.onAdAction(admResponse, type, id);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Resume only after the user closes the ad.
                    adListener.onAdAction(admResponse, type, id);
                }
            });
            interstitialAd.loadAd();
        } else if (show && adDisplayType.equals("google")) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity, admobInterstitialId);
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adListener.onAdAction(admResponse, type, id);
                }

                @Override
                public void onAdClosed() {
                    adListener.onAdAction(admResponse, type, id);
                }
            });
            interstitialAd.loadAd();
        } else {
            adListener.onAdAction(admResponse, type, id);
        }
    }

    /**
     * Reports success and the network name to listener; on "facebook" the ad goes into nativeAd,
     * on "google" it is added to nativeAds, and with no network named neither callback runs.
     */
    public void loadNativeAds(Activity activity, final NativeAdListener listener) {
        if (adDisplayType.equals("facebook")) {
            final NativeAd ad = new NativeAd(activity, fbNativeId);
            ad.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    nativeAd = ad;
                    listener.onNativeAdLoaded(true, "facebook");
                }

                @Override
                public void onError(Ad failed, String error) {
                    listener.onNativeAdLoaded(false, "facebook");
                }
            });
            ad.loadAd();
        } else if (adDisplayType.equals("google")) {
            // The first listener receives each loaded ad, and the AdListener reports failure.
            new AdLoader(activity, admobNativeId, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    nativeAds.add(ad);
                    listener.onNativeAdLoaded(true, "google");
                }
            }, new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listener.onNativeAdLoaded(false, "google");
                }
            }).loadAd();
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public List<UnifiedNativeAd> getNativeAds() {
        return nativeAds;
    }

    /**
     * The banner view is added to container before loading; each call adds another view, and with
     * no network named nothing is added.
     */
    public void loadBannerAd(LinearLayout container) {
        if (adDisplayType.equals("facebook")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerId);
            container.addView(adView);
            adView.loadAd();
        } else if (adDisplayType.equals("google")) {
            AdView adView = new AdView(activity, admobBannerId);
            container.addView(adView);
            adView.loadAd();
        }
    }
}
