package com.soldelor.guyanahome;

/**
 * Flight Info: a page on the app's portal, shown as useful_info shows its own.
 */
public class flight_info extends useful_info {

    public flight_info() {
        super("Flight Info", "https://portal.example/guyanahome/flight_info.html");
    }
}
