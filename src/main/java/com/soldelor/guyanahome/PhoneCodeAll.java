/*
 * Sets up a phone-code screen of swipeable tabs: a ViewPager gets its pages from a
 * PageAdapterMovies sized to the layout's tab count, and two listeners keep tabs and pages in
 * step. Selecting a tab moves the pager to that page and refreshes the adapter for the first three
 * positions. TabLayoutOnPageChangeListener moves the highlighted tab when the user swipes.
 */
package com.soldelor.guyanahome;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.soldelor.guyanahome.model.PageAdapterMovies;

public class PhoneCodeAll extends AppCompatActivity {

   private TabLayout tabLayout;
    private TabItem tab1_movies;
    private TabItem tab2_movies;
    private TabItem tab3_movies;
    private ViewPager viewPager;
    public PageAdapterMovies pagerAdapterMovies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movies_all);

        ActionBar actionBar = getSupportActionBar();
        // Only the home icon is shown; up navigation is not enabled here and no menu handler is
        // defined.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(Html.fromHtml("<small>Phone Codes</small>"));

        tabLayout = findViewById(R.id.tablayout);
        tab1_movies = findViewById(R.id.Tab1_movies);
        tab2_movies = findViewById(R.id.Tab2_movies);
        tab3_movies = findViewById(R.id.Tab3_movies);
        viewPager = findViewById(R.id.viewpager);
        // The page count is the number of tabs declared in the layout, so the adapter follows the
        // XML.
        pagerAdapterMovies = new PageAdapterMovies(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapterMovies);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Positions 0, 1 and 2 each refresh the adapter the same way; a tab at a later
                // position would move the pager without a refresh.
                if(tab.getPosition() == 0)
                {
                    pagerAdapterMovies.notifyDataSetChanged();

                }
                else if(tab.getPosition() == 1)
                {
                    pagerAdapterMovies.notifyDataSetChanged();
                }
                else if(tab.getPosition() == 2)
                {
                    pagerAdapterMovies.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Without this listener, swiping between pages would not update the highlighted tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
