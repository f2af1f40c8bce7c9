/*
 * Sets up the launcher screen: a ViewPager whose adapter builds one tab fragment per position, and
 * a TabLayout bound to that pager, so the tabs take their labels from TITLES and follow page
 * swipes.
 */
package com.soldelor.guyanahome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The launcher screen: the four tabs tab1 to tab4, each a fragment of cards.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tab labels in page order; their count is the page count, so adding a title adds a page,
     * which the default branch of getItem fills with tab4.
     */
    private static final String[] TITLES = {"Home", "News", "Local", "More"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new tab1();
                    case 1: return new tab2();
                    case 2: return new tab3();
                    default: return new tab4();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position runs from 0 to getCount() - 1, so it always indexes TITLES; for
                // example, position 2 gives "Local", beside tab3.
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
