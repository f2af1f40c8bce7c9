package com.soldelor.guyanahome;

/**
 * Christian Radio Channels: a page on the app's portal, shown as useful_info shows its own.
 */
public class radio_channels_christian extends useful_info {

    public radio_channels_christian() {
        super("Christian Radio Channels", "https://portal.example/guyanahome/radio_channels_christian.html");
    }
}
