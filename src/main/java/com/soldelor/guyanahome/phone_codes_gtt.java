package com.soldelor.guyanahome;

/**
 * GTT Phone Codes: a page on the app's portal, shown as useful_info shows its own.
 */
public class phone_codes_gtt extends useful_info {

    public phone_codes_gtt() {
        super("GTT Phone Codes", "https://portal.example/guyanahome/phone_codes_gtt.html");
    }
}
