package com.soldelor.guyanahome;

/**
 * Bridge Report: a page on the app's portal, shown as useful_info shows its own.
 */
public class bridge_report extends useful_info {

    public bridge_report() {
        super("Bridge Report", "https://portal.example/guyanahome/bridge_report.html");
    }
}
