/*
 * Shows a full-screen splash that fetches ad configuration from a server, stores it, and then
 * hands off to the start screen. onCreate builds an AdManager wired to adListener and calls
 * checkConnectionAndLoad, which either posts the package name to the config endpoint or shows a
 * retry prompt whose onRetry repeats the check. A successful reply copies each ID into AdManager's
 * static fields and saves them to SharedPrefs. A failed request or a parse error instead reloads
 * the last saved values. Either path waits one second and then requests the splash ad, and the
 * listener's "fullscreen_splash" callback opens StartActivity and clears the task.
 */
package com.cyvivik.infinenumbercallhistory.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivik.infinenumbercallhistory.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.shared.base.ads.AdListener;
import app.shared.base.ads.AdManager;
import app.shared.base.ads.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements AdManager.AdManagerListener {

    public RelativeLayout splashLayout;
    public SharedPrefs sharedPrefs;

    public AdManager adManager;

    /**
     * Receives ad results from AdManager and handles only the "fullscreen_splash" type; other
     * types are ignored. The response code and id are not checked, so navigation happens however
     * the ad ended.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdAction(int admResponse, String type, String id) {
            switch (type) {
                case "fullscreen_splash":

                    Intent i = new Intent(SplashActivity.this, StartActivity.class);
                    startActivity(i);
                    // finishAffinity closes this activity and any below it in the task, so Back
                    // from StartActivity cannot return to the splash.
                    finishAffinity();

                    break;
            }
        }
    };

    /**
     * Fallback used when the config request fails or its reply cannot be parsed. It restores every
     * ad setting from the same keys that onSuccess writes, and uses an empty string for any key
     * never saved, such as on a first launch with no usable reply. It then shows the splash ad
     * after the same one-second delay.
     */
    public void loadSavedConfig() {
        sharedPrefs = new SharedPrefs(this);

        AdManager.fbBannerId = sharedPrefs.preferences.getString("FB_BANNER", "");
        AdManager.fbInterstitialId = sharedPrefs.preferences.getString("FB_INTERSTITIAL", "");
        AdManager.fbNativeId = sharedPrefs.preferences.getString("FB_NATIVE", "");
        AdManager.fbVideoAdId = sharedPrefs.preferences.getString("FB_VIDEOAD", "");

        AdManager.admobBannerId = sharedPrefs.preferences.getString("ADMOB_BANNER", "");
        AdManager.admobInterstitialId = sharedPrefs.preferences.getString("ADMOB_INTERSTITIAL", "");
        AdManager.admobNativeId = sharedPrefs.preferences.getString("ADMOB_NATIVE", "");
        AdManager.admobVideoAdId = sharedPrefs.preferences.getString("ADMOB_VIDEOAD", "");

        AdManager.adDisplayType = sharedPrefs.preferences.getString("AD_DISPLAY_TYPE", "");
        AdManager.privacyUrl = sharedPrefs.preferences.getString("PRIVACY_URL", "");
        AdManager.videoLink = sharedPrefs.preferences.getString("video_link", "");

        // The delay is 1000 ms. adManager must already be assigned, and onCreate does that before
        // any request is sent.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adManager.showAd(0, "fullscreen_splash", "0", true);
            }
        }, 1000);
    }

    /**
     * Called back from the connection-error prompt, which receives this activity as its listener
     * in checkConnectionAndLoad. Each retry checks connectivity again before requesting.
     */
    @Override
    public void onRetry() {
        checkConnectionAndLoad();
    }

    /**
     * Handles the reply to the config POST sent by requestConfig.
     */
    public class ConfigResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {

                // Expects a JSON array of objects. Each element overwrites the same static fields,
                // so with several elements the last one's values are kept and saved. With an empty
                // array nothing is assigned or saved, but the ad is still shown with whatever the
                // static fields already hold.
                JSONArray jsonArray = new JSONArray(new String(responseBody));
                for (int ini = 0; ini < jsonArray.length(); ini++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(ini);
                    // getString throws JSONException when a key is missing, which jumps to the
                    // catch and falls back to saved values; loadSavedConfig then overwrites any
                    // fields already assigned here.
                    AdManager.fbBannerId = jsonObject.getString("fbBanner");
                    AdManager.fbInterstitialId = jsonObject.getString("fbPopUp");
                    AdManager.fbNativeId = jsonObject.getString("fbnative");
                    AdManager.fbVideoAdId = jsonObject.getString("fbvideoad");


                    AdManager.admobBannerId = jsonObject.getString("banner");
                    AdManager.admobInterstitialId = jsonObject.getString("popUp");
                    AdManager.admobNativeId = jsonObject.getString("native");
                    AdManager.admobVideoAdId = jsonObject.getString("videoad");

                    AdManager.adDisplayType = jsonObject.getString("displayAd");
                    AdManager.privacyUrl = jsonObject.getString("privacypolicy_url");

                    // The video link is optional. If it is absent, AdManager.videoLink keeps its
                    // current value, and that value is what gets saved below.
                    if (jsonObject.has("video"))
                        AdManager.videoLink = jsonObject.getString("video");

                    // The keys written here are the same ones loadSavedConfig reads back, so
                    // renaming a key on one side means renaming it on the other.
                    sharedPrefs = new SharedPrefs(SplashActivity.this);
                    if (sharedPrefs != null) {
                        sharedPrefs.editor.putString("ADMOB_BANNER", AdManager.admobBannerId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("ADMOB_INTERSTITIAL", AdManager.admobInterstitialId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("ADMOB_NATIVE", AdManager.admobNativeId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("ADMOB_VIDEOAD", AdManager.admobVideoAdId);
                        sharedPrefs.editor.commit();


                        sharedPrefs.editor.putString("FB_BANNER", AdManager.fbBannerId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("FB_INTERSTITIAL", AdManager.fbInterstitialId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("FB_NATIVE", AdManager.fbNativeId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("FB_VIDEOAD", AdManager.fbVideoAdId);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("AD_DISPLAY_TYPE", AdManager.adDisplayType);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("PRIVACY_URL", AdManager.privacyUrl);
                        sharedPrefs.editor.commit();

                        sharedPrefs.editor.putString("video_link", AdManager.videoLink);
                        sharedPrefs.editor.commit();
                    }

                }

                // Runs only after the loop, so the ad is requested with the newly applied IDs.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adManager.showAd(0, "fullscreen_splash", "0", true);
                    }
                }, 1000);
            } catch (Exception e) {
                loadSavedConfig();
            }

        }

        /**
         * Network errors and non-success status codes both fall back to the saved configuration,
         * so the splash still proceeds to its ad.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            loadSavedConfig();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        sharedPrefs = new SharedPrefs(this);
        splashLayout = findViewById(R.id.splash_ll);

        // Hides the status bar while the splash is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adManager = new AdManager(
                SplashActivity.this,
                adListener
        );
        // Called only after adManager is assigned, because both the connectivity test and the
        // error prompt go through it.
        checkConnectionAndLoad();
    }

    /**
     * The null checks on adManager mean nothing happens if this runs before onCreate has created
     * it.
     */
    public void checkConnectionAndLoad() {
        if (adManager != null && adManager.hasInternet(getApplicationContext())) {
            requestConfig();
        } else {
            if (adManager != null)
                adManager.showConnectionError(SplashActivity.this, splashLayout, "No Internet Connection!", "Try Again", this);
        }
    }

    public void requestConfig() {

        RequestParams params = new RequestParams();
        // Uses ports 80 and 443 for plain and secure requests. A request that exceeds the
        // 60-second timeout ends in onFailure.
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.setTimeout(60000);
        params.put("pkg_name", getPackageName());
        // The server base comes from the config.server system property, with a built-in default,
        // and the app identifies itself by its package name.
        httpClient.post(System.getProperty("config.server", "http://203.0.113.10:5123") + "/Api_Manage.php", params, new ConfigResponseHandler());
    }
}
