package com.soldelor.guyanahome;

/**
 * Traffic Cameras: a page on the app's portal, shown as useful_info shows its own.
 */
public class traffic_cameras extends useful_info {

    public traffic_cameras() {
        super("Traffic Cameras", "https://portal.example/guyanahome/traffic_cameras.html");
    }
}
