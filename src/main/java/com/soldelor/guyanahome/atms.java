package com.soldelor.guyanahome;

/**
 * ATM Locations: a page on the app's portal, shown as useful_info shows its own.
 */
public class atms extends useful_info {

    public atms() {
        super("ATM Locations", "https://portal.example/guyanahome/atms.html");
    }
}
