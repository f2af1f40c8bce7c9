package com.soldelor.guyanahome;

/**
 * World News Live: a page on the app's portal, shown as useful_info shows its own.
 */
public class world_news_live_now extends useful_info {

    public world_news_live_now() {
        super("World News Live", "https://portal.example/guyanahome/world_news_live_now.html");
    }
}
