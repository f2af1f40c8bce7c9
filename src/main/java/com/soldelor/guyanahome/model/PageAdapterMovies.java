/*
 * Gives a pager tabCount pages, each a new utilities.PlaceholderFragment whatever the position;
 * only the visible page is resumed.
 */
package com.soldelor.guyanahome.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldelor.guyanahome.utilities;

/**
 * One page per tab of PhoneCodeAll.
 */
public class PageAdapterMovies extends FragmentPagerAdapter {

    /**
     * Fixed at construction, so the page count changes only with a new adapter.
     */
    private final int tabCount;

    public PageAdapterMovies(FragmentManager fm, int tabCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return new utilities.PlaceholderFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
