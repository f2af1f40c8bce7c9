package com.soldelor.guyanahome;

/**
 * Guyana Sales: a page on the app's portal, shown as useful_info shows its own.
 */
public class guyana_sales extends useful_info {

    public guyana_sales() {
        super("Guyana Sales", "https://portal.example/guyanahome/guyana_sales.html");
    }
}
