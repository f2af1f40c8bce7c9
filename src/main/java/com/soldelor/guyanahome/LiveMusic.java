package com.soldelor.guyanahome;

/**
 * 24x7 Live Music: a page on the app's portal, shown as useful_info shows its own.
 */
public class LiveMusic extends useful_info {

    public LiveMusic() {
        super("24x7 Live Music", "https://portal.example/guyanahome/LiveMusic.html");
    }
}
