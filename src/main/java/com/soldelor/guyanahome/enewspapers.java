package com.soldelor.guyanahome;

/**
 * E-Newspapers: a page on the app's portal, shown as useful_info shows its own.
 */
public class enewspapers extends useful_info {

    public enewspapers() {
        super("E-Newspapers", "https://portal.example/guyanahome/enewspapers.html");
    }
}
