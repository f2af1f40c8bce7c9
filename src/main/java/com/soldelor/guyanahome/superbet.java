package com.soldelor.guyanahome;

/**
 * Superbet: a page on the app's portal, shown as useful_info shows its own.
 */
public class superbet extends useful_info {

    public superbet() {
        super("Superbet", "https://portal.example/guyanahome/superbet.html");
    }
}
