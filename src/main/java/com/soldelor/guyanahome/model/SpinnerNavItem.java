package com.soldelor.guyanahome.model;

/**
 * An item of the action bar's title navigation; the screens only declare lists of it.
 */
public class SpinnerNavItem {
}
