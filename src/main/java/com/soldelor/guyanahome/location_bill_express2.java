package com.soldelor.guyanahome;

/**
 * Bill Express: a page on the app's portal, shown as useful_info shows its own.
 */
public class location_bill_express2 extends useful_info {

    public location_bill_express2() {
        super("Bill Express", "https://portal.example/guyanahome/location_bill_express2.html");
    }
}
