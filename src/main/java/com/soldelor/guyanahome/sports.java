package com.soldelor.guyanahome;

/**
 * Local Sports: a page on the app's portal, shown as useful_info shows its own.
 */
public class sports extends useful_info {

    public sports() {
        super("Local Sports", "https://portal.example/guyanahome/sports.html");
    }
}
