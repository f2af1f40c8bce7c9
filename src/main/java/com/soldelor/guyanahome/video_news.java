package com.soldelor.guyanahome;

/**
 * Video News: a page on the app's portal, shown as useful_info shows its own.
 */
public class video_news extends useful_info {

    public video_news() {
        super("Video News", "https://portal.example/guyanahome/video_news.html");
    }
}
