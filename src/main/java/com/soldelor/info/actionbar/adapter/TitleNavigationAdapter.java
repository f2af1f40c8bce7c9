package com.soldelor.info.actionbar.adapter;

/**
 * The action bar's title navigation adapter; the screens only declare a field of it.
 */
public class TitleNavigationAdapter {
}
