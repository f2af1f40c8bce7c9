package com.soldelor.guyanahome;

/**
 * All Notices: a page on the app's portal, shown as useful_info shows its own.
 */
public class home extends useful_info {

    public home() {
        super("All Notices", "https://portal.example/guyanahome/home.html");
    }
}
