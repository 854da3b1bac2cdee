/*
 * Robolectric tests that drive the app's screens end to end against a local ConfigServer.
 * pointAtServer starts that server once per JVM, publishes its address in the config.server system
 * property, and caches the application and its connectivity manager. The helpers run the main
 * looper until an activity start is recorded, read the started screen's class name, and collect
 * the visible texts of a view tree in layout order, which most assertions compare. AdManager keeps
 * its settings in static fields, so each test sets or clears the ones it depends on.
 */
package com.cyvivik.infinenumbercallhistory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.cyvivik.infinenumbercallhistory.Activitys.*;
import com.cyvivik.infinenumbercallhistory.GlobalAdsFiles.EndDialogActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import app.shared.base.ads.*;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Base URL of the running server, kept static so later tests reuse it.
     */
    static String server;
    Application app;
    ConnectivityManager connectivity;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back here.
            server = "http://127.0.0.1:" + ConfigServer.start(0).getAddress().getPort();
        }
        // Set before every test because one test points it at a different server.
        System.setProperty("config.server", server);
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Polls up to 100 times; each round advances the main looper's clock 100 ms and sleeps 100 ms
     * of real time so off-thread work can progress. After about 10 s it gives up without failing
     * and leaves the caller's assertion to fail.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * Waits for a start to be recorded and then consumes it, so each call returns the next start,
     * or null if none came in time.
     */
    Intent nextStarted() throws InterruptedException {
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The short name is relative to the package, such as ".Activitys.StartActivity"; it throws
     * NullPointerException when nothing started.
     */
    String nextScreen() throws InterruptedException {
        return nextStarted().getComponent().getShortClassName();
    }

    /**
     * Runs pending main-thread work and then asserts that no activity was started.
     */
    void staysPut() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the views are laid out and
     * shown.
     */
    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /**
     * Walks depth-first in child order and counts only shown TextViews with text, so Buttons count
     * while GONE views, views under hidden parents and empty labels are skipped.
     */
    static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void splashOfflineRetriesThenFetchesConfigSavesItAndOpensStart() throws Exception {
        // Remembers the real network so it can be restored for the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        // Offline, the splash shows its error and starts nothing.
        assertTrue(texts(splash).contains("No Internet Connection!"));
        staysPut();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Tapping the snackbar action retries, and this time the config fetch succeeds.
        splash.findViewById(R.id.snackbar_action).performClick();
        assertEquals(".Activitys.StartActivity", nextScreen());
        // The fetched config must reach both the static ids and the saved preferences.
        assertEquals("fb-native", AdManager.fbNativeId);
        assertEquals("facebook", new SharedPrefs(app).preferences.getString("AD_DISPLAY_TYPE", ""));
    }

    @Test
    public void splashFallsBackToSavedConfigOnAnswerThatIsNoArrayAndWhenNothingListens() throws Exception {
        // Answers every request with the JSON object {}, which is not an array.
        HttpServer notArray = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notArray.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        notArray.start();
        System.setProperty("config.server", "http://127.0.0.1:" + notArray.getAddress().getPort());
        // The saved config that the splash must fall back to.
        new SharedPrefs(app).editor.putString("FB_NATIVE", "saved").commit();
        // In the first pass the server answers {}, and stop(0) at the end of it means nothing
        // listens in the second pass; both passes must open StartActivity with the saved id.
        for (int answered = 0; answered < 2; answered++) {
            // Cleared in each pass so that the assertion proves the id was reloaded.
            AdManager.fbNativeId = "";
            start(SplashActivity.class);
            assertEquals(".Activitys.StartActivity", nextScreen());
            assertEquals("saved", AdManager.fbNativeId);
            notArray.stop(0);
        }
    }

    @Test
    public void startLoadsSponsorAppsButItsOwnAndBackOpensEndDialogThatListsThem() throws Exception {
        // Emptied so that waiting for a non-empty list shows StartActivity filled it.
        AdManager.sponsorAds.clear();
        StartActivity activity = start(StartActivity.class);
        idleUntil(() -> !AdManager.sponsorAds.isEmpty());
        activity.onBackPressed();
        assertEquals(".GlobalAdsFiles.EndDialogActivity", nextScreen());
        assertTrue(activity.isFinishing());

        EndDialogActivity dialog = start(EndDialogActivity.class);
        // The texts come in layout order: the question, the two sponsor names, and then the No and
        // Yes buttons.
        assertEquals(Arrays.asList("Do you want to exit?", "Quick Notes", "Bright Flashlight", "No", "Yes"), texts(dialog));
        ((ListView) dialog.findViewById(R.id.sponsor_list)).performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.flashlight", shadowOf(app).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(".Activitys.StartActivity", nextScreen());
        assertTrue(dialog.isFinishing());

        dialog = start(EndDialogActivity.class);
        dialog.findViewById(R.id.btn_yes).performClick();
        // Yes starts nothing and only finishes the screen.
        staysPut();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void startShowsTheNativeAdOfItsNetworkWithMissingAssetsHidden() throws Exception {
        AdManager.adDisplayType = "facebook";
        AdManager.fbNativeId = "fb-native";
        StartActivity activity = start(StartActivity.class);
        // The title view must show the placement id set above.
        assertEquals("fb-native", ((TextView) activity.findViewById(R.id.native_ad_title)).getText());

        AdManager.adDisplayType = "google";
        AdManager.admobNativeId = "admob-native";
        activity = start(StartActivity.class);
        // The headline is the ad's only visible text, and the icon stays GONE because the ad has
        // no icon.
        assertEquals(Arrays.asList("admob-native"), texts(activity.adContainer));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());

        // With no unit id, the container must stay empty.
        AdManager.admobNativeId = "";
        assertEquals(0, start(StartActivity.class).adContainer.getChildCount());
    }

    @Test
    public void startOfflineShowsSnackbarInsteadOfSponsorsAndHome() throws Exception {
        // Offline, tapping Start must show the snackbar, start nothing and fetch no sponsors.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdManager.sponsorAds.clear();
        StartActivity activity = start(StartActivity.class);
        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(texts(activity).contains("Require Internet Connection"));
        staysPut();
        assertTrue(AdManager.sponsorAds.isEmpty());
    }

    @Test
    public void startButtonOpensHomeWhenTheFullScreenAdClosesOrFailsOrNoNetworkIsNamed() throws Exception {
        // Tries each network with and without an interstitial id, plus no network at all; all six
        // cases must open HomeActivity with the slide_in transition.
        for (String network : new String[] {"facebook", "google", ""}) {
            for (String id : new String[] {"popup", ""}) {
                AdManager.adDisplayType = network;
                AdManager.fbInterstitialId = AdManager.admobInterstitialId = id;
                StartActivity activity = start(StartActivity.class);
                activity.findViewById(R.id.btn_start).performClick();
                assertEquals(".Activitys.HomeActivity", nextScreen());
                assertEquals(R.anim.slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            }
        }
    }

    @Test
    public void homeOpensSystemThatShowsBannerAndPagesThatTheTabsTurn() throws Exception {
        // Home's button must open System, which is then built directly so it can be inspected.
        start(HomeActivity.class).findViewById(R.id.btn_system).performClick();
        assertEquals(".Activitys.SystemActivity", nextScreen());
        AdManager.adDisplayType = "google";
        AdManager.admobBannerId = "admob-banner";
        SystemActivity system = start(SystemActivity.class);
        assertEquals(Arrays.asList("admob-banner"), texts(system.findViewById(R.id.banner_ads)));
        NavigationTabStrip tabs = system.mCenterNavigationTabStrip;
        // Tab titles come from the pager adapter's page titles, and the page texts come from each
        // fragment's msg.
        assertEquals(Arrays.asList("Page 0", "Page 1"), texts(tabs));
        assertEquals(Arrays.asList("Page # 1", "Page # 2"), texts(system.mViewPager));
        assertEquals(0, system.mViewPager.getCurrentItem());

        // Tapping the second tab must turn the pager and move the selection to that tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, system.mViewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        system.findViewById(R.id.back).performClick();
        assertTrue(system.isFinishing());
    }
}
