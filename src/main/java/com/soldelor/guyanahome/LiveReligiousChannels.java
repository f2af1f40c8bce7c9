package com.soldelor.guyanahome;

/**
 * 24x7 Live Religious: a page on the app's portal, shown as useful_info shows its own.
 */
public class LiveReligiousChannels extends useful_info {

    public LiveReligiousChannels() {
        super("24x7 Live Religious", "https://portal.example/guyanahome/LiveReligiousChannels.html");
    }
}
