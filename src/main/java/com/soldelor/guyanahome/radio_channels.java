package com.soldelor.guyanahome;

/**
 * Guyana Radio Channels: a page on the app's portal, shown as useful_info shows its own.
 */
public class radio_channels extends useful_info {

    public radio_channels() {
        super("Guyana Radio Channels", "https://portal.example/guyanahome/radio_channels.html");
    }
}
