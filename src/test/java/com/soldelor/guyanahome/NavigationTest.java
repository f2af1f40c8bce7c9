/*
 * Taps each MainActivity card and each row of the radio and locations lists and checks which
 * screen or web page the tap starts, then checks one web page screen's loading, error and back
 * behaviour. tap, tapRow and open carry a tap through as the system would: the click, an idle of
 * the main looper, the recorded started intent, and then building the named activity from that
 * intent. mainOnTab gives each check a fresh MainActivity with the wanted tab selected.
 */
package com.soldelor.guyanahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.guyanahome.model.Movies_All;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Taps the view and returns the intent it started. */
    static Intent tap(Activity activity, View view) {
        // performClick returns true only when a click listener ran, so a card with no handler
        // fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays out every row of the list and taps row i. */
    static Intent tapRow(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        // An exact height of 20000 px makes every row get laid out; a row outside the laid-out
        // area has no view holder, and the lookup would return null.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return tap(activity, list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Starts the screen the intent names, as the system would. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the intent targets this screen before building it, so a wrong target fails
        // with both class names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Checks that the tap starts the screen, and that the screen comes up. */
    private static void assertOpens(Activity from, View view, Class<? extends Activity> screen) {
        Activity opened = open(screen, tap(from, view));
        // A shown decor view means setup finished and the screen has a visible window.
        assertTrue(screen.getName(), opened.getWindow().getDecorView().isShown());
    }

    private static void assertOpensPage(Activity from, View view, String page) {
        Intent intent = tap(from, view);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the prefix is checked, so whatever follows it may vary.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(page));
    }

    @Test
    public void everyCardAndRowOpensItsScreen() {
        MainActivity main = mainOnTab(0);
        // Without CALL_PHONE the phone-code cards ask for it instead of opening their screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(main, main.findViewById(R.id.phone_codes_gtt_bal_card)).getAction());
        // The permission request is the only start; the phone-code screen itself is not started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Granted here so the gtt and digicel phone-code cards open their screens in the loop
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Each entry pairs a card id with the screen its tap must start, one array per tab in tab
        // order.
        Object[][] tab1 = {{R.id.phone_codes_gtt_bal_card, phone_codes_gtt.class}, {R.id.phone_codes_digicel_bal_card, phone_codes_digicel.class},
                {R.id.movies_card, Movies_All.class}, {R.id.bridge_report_card, bridge_report.class}, {R.id.important_info_card, useful_info.class},
                {R.id.jobs_card, job_ads.class}, {R.id.radio_card, radio_channels_all2.class}, {R.id.traffic_cameras_card, traffic_cameras.class}};
        Object[][] tab2 = {{R.id.video_news_card, video_news.class}, {R.id.all_notices_card, home.class}, {R.id.newspapers_card, news2.class},
                {R.id.enewspapers_card, enewspapers.class}, {R.id.news_card, News4.class}, {R.id.worldnews_card, News3.class},
                {R.id.business_news_card, News5.class}, {R.id.world_news_live_now_card, world_news_live_now.class}};
        Object[][] tab3 = {{R.id.superbet_card, superbet.class}, {R.id.flight_info_card, flight_info.class}, {R.id.lotto_card, lotto_supa_6.class},
                {R.id.exchange_rates_card, exchange_rates2.class}, {R.id.local_sports_card, sports.class}, {R.id.intl_sports_card, Intl_sports.class},
                {R.id.locations_card, Locations.class}, {R.id.sales_card, guyana_sales.class}};
        Object[][] tab4 = {{R.id.mortgage_card, mortgage.class}, {R.id.tour_card, Tour.class}, {R.id.event_card, events.class}};
        Object[][][] tabs = {tab1, tab2, tab3, tab4};
        for (int t = 0; t < tabs.length; t++) {
            // Rebuilt for every tab so each card is tapped with its own tab selected.
            main = mainOnTab(t);
            for (Object[] card : tabs[t]) {
                assertOpens(main, main.findViewById((Integer) card[0]), (Class<? extends Activity>) card[1]);
            }
        }
        // main is still the last tab's activity here; the phonebook card opens a Play Store page
        // instead of a screen.
        assertOpensPage(main, main.findViewById(R.id.phonebook_card), "https://play.google.com/store/apps/details?id=");

        // Opened with a direct intent so the list checks do not depend on the cards above.
        Activity radio = open(radio_channels_all2.class, new Intent(main, radio_channels_all2.class));
        assertEquals("Radio Channels", ((AppCompatActivity) radio).getSupportActionBar().getTitle().toString());
        Class<?>[] radioScreens = {radio_channels.class, radio_channels_christian.class, radio_channels_hindi.class,
                radio_channels_muslim.class, LiveReligiousChannels.class, radio_channels_music_english_top40.class, LiveMusic.class};
        for (int i = 0; i < radioScreens.length; i++) {
            // Row i of the radio categories must start radioScreens[i]; only the intent's target
            // is checked, not the screen itself.
            assertEquals(radioScreens[i].getName(), tapRow(radio, R.id.recyclerView, i).getComponent().getClassName());
        }

        Activity locations = open(Locations.class, new Intent(main, Locations.class));
        Class<?>[] locationScreens = {atms.class, Locations_mmg_agents.class, utilities.class, location_bill_express2.class, location_surepay2.class};
        for (int i = 0; i < locationScreens.length; i++) {
            assertEquals(locationScreens[i].getName(), tapRow(locations, R.id.recyclerView, i).getComponent().getClassName());
        }
        // Rows 5 and 6 of the locations list open web pages, a Google search and a fixed page,
        // instead of screens.
        assertTrue(tapRow(locations, R.id.recyclerView, 5).getDataString().startsWith("https://www.google.com/search?q=western+union+guyana"));
        assertEquals("https://massyremittance.com/guyana-moneygram-agent-locations/", tapRow(locations, R.id.recyclerView, 6).getDataString());
    }

    @Test
    public void pageScreenShowsItsPageOrTheOfflinePage() {
        MainActivity main = mainOnTab(0);
        bridge_report page = open(bridge_report.class, tap(main, main.findViewById(R.id.bridge_report_card)));
        assertEquals("Bridge Report", page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webview2);
        ShadowWebView shadow = shadowOf(web);
        // The page opens at its portal URL with JavaScript enabled.
        assertEquals("https://portal.example/guyanahome/bridge_report.html", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        ProgressBar progress = page.findViewById(R.id.progressbar_Horizontal);
        // Progress below 100 keeps the horizontal bar visible; reaching 100 hides it with GONE.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A load error for the page makes the screen load the offline page from the app's assets.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadow.getLastLoadedUrl());
        assertEquals("file:///android_asset/myerrorpage.html", shadow.getLastLoadedUrl());

        // The action bar's home item is handled and finishes the screen.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(page.isFinishing());
    }
}
