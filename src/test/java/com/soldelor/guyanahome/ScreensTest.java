/*
 * Robolectric tests that drive app screens, reached either by tapping cards and list rows from the
 * main activity or by starting the screen directly. Taps are followed through the Intents they
 * produce, and other checks read pager and tab positions, action bar flags and toast text. The map
 * test reads back markers, style, map type and camera from the GoogleMap the map fragment hands
 * out.
 */
package com.soldelor.guyanahome;

import static com.soldelor.guyanahome.NavigationTest.mainOnTab;
import static com.soldelor.guyanahome.NavigationTest.open;
import static com.soldelor.guyanahome.NavigationTest.tap;
import static com.soldelor.guyanahome.NavigationTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void tourRowSearchesTheAgencyAndDigicelRowCallsItsCode() {
        MainActivity main = mainOnTab(3);
        // tap yields an Intent and open yields the Tour screen built from it, so every hop between
        // screens is checked through an Intent.
        Tour tour = open(Tour.class, tap(main, main.findViewById(R.id.tour_card)));
        Intent search = tapRow(tour, R.id.recyclerView, 1);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The search text travels as the q query parameter of the view URI, so reading it back
        // gives the decoded text with its spaces.
        assertEquals("592 Tours guyana", search.getData().getQueryParameter("q"));

        // Android guards ACTION_CALL with CALL_PHONE, so the permission is granted on the shadow
        // application before the Digicel row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main = mainOnTab(0);
        phone_codes_digicel digicel = open(phone_codes_digicel.class, tap(main, main.findViewById(R.id.phone_codes_digicel_bal_card)));
        Intent call = tapRow(digicel, R.id.recyclerView, 7);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The # of the USSD code must appear as %23; left raw, a URI would read everything after
        // it as a fragment and the code would end at *2.
        assertEquals("tel:*120*2%23", call.getDataString());
    }

    @Test
    public void phoneCodeTabsMoveThePager() {
        PhoneCodeAll codes = Robolectric.setupActivity(PhoneCodeAll.class);
        TabLayout tabs = codes.findViewById(R.id.tablayout);
        ViewPager pager = codes.findViewById(R.id.viewpager);
        // Three pages, so tab index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        tabs.getTabAt(2).select();
        // Running the main looper lets any posted tab or pager updates finish before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Checks the link the other way round: moving the pager selects the matching tab.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void screensThatNothingStartsWork() {
        LocationFound found = Robolectric.setupActivity(LocationFound.class);
        // Only the home-as-up bit is masked out, so other display options may be set or not.
        assertTrue((found.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        SpinnerActivity spinnerActivity = Robolectric.setupActivity(SpinnerActivity.class);
        // The spinner is built here rather than taken from a layout, so the test fixes what
        // positions 0 and 1 hold.
        Spinner spinner = new Spinner(spinnerActivity);
        spinner.setAdapter(new ArrayAdapter<>(spinnerActivity, android.R.layout.simple_spinner_item, new String[] {"LOCATIONS", "Tours"}));
        spinnerActivity.onItemSelected(spinner, null, 0, 0);
        assertEquals("LOCATIONS", ShadowToast.getTextOfLatestToast());
        spinnerActivity.onItemSelected(spinner, null, 1, 1);
        // Position 1 must not echo its item: the expected toast is "nothing", not "Tours".
        assertEquals("nothing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utilitiesMapGetsMarkersStyleAndCameraAfterThePlayServicesCheck() throws Exception {
        MainActivity main = mainOnTab(2);
        Locations locations = open(Locations.class, tap(main, main.findViewById(R.id.locations_card)));
        utilities map = open(utilities.class, tapRow(locations, R.id.recyclerView, 2));
        // This host has no Play services: the check finishes the screen.
        assertTrue(map.isFinishing());

        // A one-slot array lets the lambda pass the map out. This SupportMapFragment calls back at
        // once when its view exists, so ready[0] is set before the loop.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        List<String> titles = new ArrayList<>();
        // Markers come back in the order addMarker received them, which the title list below pins
        // down.
        for (MarkerOptions marker : ready[0].getMarkers()) {
            titles.add(marker.getTitle());
            // Titles starting with GTT need the gtt drawable and all others gpl_logo, e.g. "GPL
            // Middle St!" expects gpl_logo.
            assertEquals(marker.getTitle().startsWith("GTT") ? R.drawable.gtt : R.drawable.gpl_logo, marker.getIcon().getResourceId());
        }
        assertEquals(List.of("GTT Mobile Office!", "GTT Main Office!", "GTT Brickdam Office!", "GTT Church St!",
                "GPL Main Office!", "GPL Middle St!"), titles);
        assertEquals(6.806854, ready[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        try (InputStream style = map.getResources().openRawResource(R.raw.map_style)) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the complete
            // raw style file must equal the JSON the map accepted.
            assertEquals(new Scanner(style).useDelimiter("\\A").next(), ready[0].getMapStyle().getJson());
        }
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, ready[0].getMapType());
        // Camera values come from the last animateCamera call; the 1e-9 tolerance allows only
        // rounding, and zoom must be exactly 14.
        assertEquals(6.81257, ready[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(-58.148777, ready[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(14f, ready[0].getCameraPosition().zoom, 0f);
    }
}
