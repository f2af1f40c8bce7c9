package com.soldelor.guyanahome;

/**
 * Exchange Rates: a page on the app's portal, shown as useful_info shows its own.
 */
public class exchange_rates2 extends useful_info {

    public exchange_rates2() {
        super("Exchange Rates", "https://portal.example/guyanahome/exchange_rates2.html");
    }
}
