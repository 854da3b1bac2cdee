/*
 * Runs the start screen, which has a start button, a native ad slot and an exit flow, all routed
 * through AdManager. onCreate creates the AdManager with adListener, requests the sponsor list
 * when online, wires the start button, and asks AdManager to load native ads, which calls back
 * into nativeAdViewInter with a network type. A "facebook" result is rendered by inflating ad_unit
 * into adContainer. A "google" result goes through showNativeAd and populateNativeAdView. Ad
 * callbacks drive navigation: "startScreen" opens HomeActivity, and "exit" opens EndDialogActivity
 * and then finishes this activity. requestSponsorAds replaces AdManager.sponsorAds with the
 * server's entries that name another package.
 */
package com.cyvivik.infinenumbercallhistory.Activitys;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivik.infinenumbercallhistory.GlobalAdsFiles.EndDialogActivity;
import com.cyvivik.infinenumbercallhistory.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.shared.base.callbacks.NativeAdCallback;
import app.shared.base.ads.AdListener;
import app.shared.base.ads.AdManager;
import app.shared.base.ads.NativeAdListener;
import app.shared.base.ads.SponsorAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {
    public RelativeLayout mainLayout;
    public LinearLayout adContainer;
    public AdManager adManager;


    /**
     * The Facebook native ad currently bound to the ad_unit layout; it is replaced on each
     * facebook load callback.
     */
    public NativeAd nativeAd;

    /**
     * The AdMob native ad shown in adContainer. showNativeAd destroys the previous one before
     * taking a new one.
     */
    public UnifiedNativeAd nativeUnifiedAd;
    public NativeAdListener nativeAdViewInter;

    /**
     * Called by AdManager when the ad flow for a type ends. The type is compared
     * case-insensitively, and any other type is ignored. Unlike "exit", the "startScreen" branch
     * does not finish this activity.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdAction(int admResponse, String type, String id) {
            if (type.equalsIgnoreCase("startScreen")) {
                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            } else if (type.equalsIgnoreCase("exit")) {
                Intent intent_exit = new Intent(StartActivity.this, EndDialogActivity.class);
                startActivity(intent_exit);
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It requests the "exit" ad, and the listener's "exit"
        // branch opens EndDialogActivity and finishes this activity.
        adManager.showAd(0, "exit", "0", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        mainLayout = findViewById(R.id.main);
        adManager = new AdManager(StartActivity.this, adListener);
        ImageView startBtn = findViewById(R.id.btn_start);
        // Without a network, only a Snackbar is shown and the sponsor request is skipped; nothing
        // in this activity requests it again later.
        if (!isNetworkConnected()) {
            Snackbar.make(mainLayout, "Require Internet Connection", Snackbar.LENGTH_LONG)
                    .setAction("DISMISS", new View.OnClickListener() {
                        // Snackbar dismisses itself when its action is tapped, so this handler can
                        // stay empty.
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        } else {
            requestSponsorAds();
        }

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked again at tap time. Offline taps only show the Snackbar
                // and never reach AdManager, so HomeActivity is not opened.
                if (isOnline(StartActivity.this)) {
                    adManager.showAd(0, "startScreen", "0", true);
                } else {
                    Snackbar.make(mainLayout, "Require Internet Connection", Snackbar.LENGTH_LONG)
                            .setAction("DISMISS", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
            }

        });


        // Assigned before the listener is created and the ads are loaded, so both render paths
        // have a container to fill.
        adContainer = findViewById(R.id.native_ad_container);

        // Receives native load results, and the type string selects how to render. Types other
        // than "facebook" and "google" are ignored.
        nativeAdViewInter = new NativeAdListener() {
            @Override
            public void onNativeAdLoaded(boolean admResponse, String type) {

                if (type.equals("facebook")) {
                    // If getNativeAd returns null even after a facebook callback, the container is
                    // left as it is.
                    if (adManager != null && adManager.getNativeAd() != null) {
                        nativeAd = adManager.getNativeAd();

                        adContainer = findViewById(R.id.native_ad_container);

                        LayoutInflater inflater = LayoutInflater.from(StartActivity.this);

                        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adContainer, false);
                        // Clears any previous ad so the container holds only this one view.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                        // Looked up from the activity only after adView has been added, so the
                        // lookup can reach views inside the inflated layout. Index 0 places the
                        // AdChoices view first in its container.
                        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                        // Of these views, only the title and the call-to-action are later
                        // registered as clickable.
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        // A missing call-to-action is made INVISIBLE rather than GONE, so the
                        // button keeps its space in the layout.
                        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                        // Create a list of clickable view.
                        List<View> clickableViews = Arrays.asList(nativeAdTitle, nativeAdCallToAction);

                        // Register the native ad view and clickable views with the native ad instance.
                        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                    }

                } else if (type.equals("google")) {
                    // Google results are read from AdManager's list in showNativeAd rather than
                    // passed in here.
                    showNativeAd();
                }

            }

        };
        // Started last, so nativeAdViewInter and adContainer are both set before any callback can
        // arrive.
        adManager.loadNativeAds(this, nativeAdViewInter);
    }

    /**
     * Takes the first ad from AdManager.getNativeAds(). An empty list leaves the container
     * untouched and the held ad unchanged.
     */
    public void showNativeAd() {

        if (adManager != null && adManager.getNativeAds().size() > 0) {

            if (nativeUnifiedAd != null) {
                nativeUnifiedAd.destroy();
            }
            nativeUnifiedAd = adManager.getNativeAds().get(0);

            // Inflated with a null parent because it is added to adContainer by hand below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob, null);


            populateNativeAdView(nativeUnifiedAd, adView);

            adContainer.removeAllViews();
            adContainer.addView(adView);

        }
    }

    /**
     * Binds each asset view first, so the get*View calls below return those views. Only the
     * headline is always set. Each optional asset is hidden when its value is null: the icon uses
     * GONE so it frees its space, and the others use INVISIBLE so the layout keeps its size.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeUnifiedAd, UnifiedNativeAdView adView) {
        // Set the media view.

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeUnifiedAd.getHeadline());

        // Optional assets are hidden when they are missing.
        if (nativeUnifiedAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeUnifiedAd.getBody());
        }

        if (nativeUnifiedAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeUnifiedAd.getCallToAction());
        }

        if (nativeUnifiedAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeUnifiedAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeUnifiedAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeUnifiedAd.getPrice());
        }
        if (nativeUnifiedAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeUnifiedAd.getStore());
        }

        if (nativeUnifiedAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeUnifiedAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeUnifiedAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeUnifiedAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs after every asset view is bound and filled, so the ad is tied to the complete view.
        adView.setNativeAd(nativeUnifiedAd);

        // Get the video controller for the ad.
        VideoController vc = nativeUnifiedAd.getVideoController();

        // Register the video callback when the ad has a video asset.
        if (vc.hasVideoContent()) {
            // NativeAdCallback receives video lifecycle events, and only for ads that have video
            // content.
            vc.setVideoLifecycleCallbacks(new NativeAdCallback(StartActivity.this));
        }
    }

    /**
     * Uses the same client setup as the splash config request, including the 60-second timeout,
     * but posts to the sponsor endpoint.
     */
    public void requestSponsorAds() {
        RequestParams params = new RequestParams();
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.setTimeout(60000);
        params.put("pkg_name", getPackageName());
        httpClient.post(System.getProperty("config.server", "http://203.0.113.10:5123") + "/Api_Sponser.php", params, new StartActivity.SponsorResponseHandler());
    }

    public class SponsorResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.e("getlocalads", "callapi");
            try {
                String curPackage = getPackageName();

                JSONArray jsonArray = new JSONArray(new String(responseBody));
                // The list is replaced before parsing. An empty array leaves it empty, and a reply
                // that fails partway leaves only the entries parsed before the error.
                AdManager.sponsorAds = new ArrayList<>();
                for (int ini = 0; ini < jsonArray.length(); ini++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(ini);
                    SponsorAd sponsorAd = new SponsorAd();

                    // Entries that name this app's own package are dropped. For example, with
                    // three entries where one apppkg equals getPackageName(), sponsorAds ends with
                    // size 2.
                    if (!curPackage.equals(jsonObject.getString("apppkg"))) {
                        sponsorAd.appPkg = jsonObject.getString("apppkg");
                        sponsorAd.appName = jsonObject.getString("appname");
                        sponsorAd.appLogo = jsonObject.getString("applogo");
                        AdManager.sponsorAds.add(sponsorAd);
                    }

                }
                Log.e("getlocalads", "callapi size  ::  " + AdManager.sponsorAds.size());
            } catch (Exception e) {
                // A parse error is only logged; the activity carries on with whatever sponsorAds
                // holds.
                Log.e("getlocalads", "callapi size  ::  " + e.getMessage());
            }
        }

        /**
         * Failures are ignored, so AdManager.sponsorAds keeps whatever it held before the request.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so it is checked before
        // isConnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Static form of isNetworkConnected that delegates to the given activity.
     */
    public static boolean isOnline(StartActivity activity) {
        return activity.isNetworkConnected();

    }
}
