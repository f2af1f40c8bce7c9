/*
 * Plain holder for one feed entry, filled by setters and read by YouTubeAdapter, which shows
 * title, description and pubDate and builds the watch URL from videoUrl.
 */
package com.soldelor.guyanahome;

/**
 * One entry of a YouTube feed; videoUrl holds the video id (yt:videoId).
 */
public class YouTubeFeed {

    /**
     * All four fields stay null until their setter is called.
     */
    private String title, videoUrl, pubDate, description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
