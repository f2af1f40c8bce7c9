package com.soldelor.guyanahome.model;

import com.soldelor.guyanahome.useful_info;

/**
 * Movies: a page on the app's portal, shown as useful_info shows its own.
 */
public class Movies_All extends useful_info {

    public Movies_All() {
        super("Movies", "https://portal.example/guyanahome/Movies_All.html");
    }
}
