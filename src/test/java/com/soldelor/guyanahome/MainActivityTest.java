/*
 * Starts MainActivity under Robolectric and checks the title, the four tabs and a Home card, and
 * that selecting the last tab moves the pager and shows the Tour Agencies card.
 */
package com.soldelor.guyanahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsOfCards() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Guyana Home", String.valueOf(activity.getSupportActionBar().getTitle()));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", String.valueOf(tabs.getTabAt(0).getText()));
        assertNotNull(activity.findViewById(R.id.radio_card));

        tabs.getTabAt(3).select();
        // The looper is idled so the tab's page change has run before the pager and card are
        // checked.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        CardView tour = activity.findViewById(R.id.tour_card);
        assertTrue(tour.isShown());
        // The card's first child is expected to be its label.
        assertEquals("Tour Agencies", String.valueOf(((TextView) tour.getChildAt(0)).getText()));
    }
}
