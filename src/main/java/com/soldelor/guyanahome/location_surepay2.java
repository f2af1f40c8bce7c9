package com.soldelor.guyanahome;

/**
 * SurePay: a page on the app's portal, shown as useful_info shows its own.
 */
public class location_surepay2 extends useful_info {

    public location_surepay2() {
        super("SurePay", "https://portal.example/guyanahome/location_surepay2.html");
    }
}
