package com.soldelor.guyanahome;

/**
 * International Sports: a page on the app's portal, shown as useful_info shows its own.
 */
public class Intl_sports extends useful_info {

    public Intl_sports() {
        super("International Sports", "https://portal.example/guyanahome/Intl_sports.html");
    }
}
