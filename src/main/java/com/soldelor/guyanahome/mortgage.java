package com.soldelor.guyanahome;

/**
 * Mortgage: a page on the app's portal, shown as useful_info shows its own.
 */
public class mortgage extends useful_info {

    public mortgage() {
        super("Mortgage", "https://portal.example/guyanahome/mortgage.html");
    }
}
