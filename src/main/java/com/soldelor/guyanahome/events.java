package com.soldelor.guyanahome;

/**
 * Events: a page on the app's portal, shown as useful_info shows its own.
 */
public class events extends useful_info {

    public events() {
        super("Events", "https://portal.example/guyanahome/events.html");
    }
}
