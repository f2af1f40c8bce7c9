/*
 * Mutable bean for one RSS item, filled field by field through setters. Nothing is checked on the
 * way in, and every field stays null, or 0 for the int, until it is set.
 */
package com.soldelor.guyanahome.model;

import java.util.Date;

/**
 * One RSS item: pubDate is the relative text shown, pubDateRaw the date the list is sorted by.
 */
public class Feed {

    /**
     * The strings are stored exactly as passed, with no trimming or parsing; image and sourceIcon
     * are kept as text, and nothing here loads them.
     */
    private String title, link, description, content, image, pubDate, sourceIcon, sourceName;
    private Date pubDateRaw;
    /**
     * Unset means 0; read as an ARGB color, that is fully transparent.
     */
    private int bgLayoutColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public Date getPubDateRaw() {
        return pubDateRaw;
    }

    /**
     * Stores the Date reference as given, so later changes to that Date object also change this
     * item's sort key; null if never set.
     */
    public void setPubDateRaw(Date pubDateRaw) {
        this.pubDateRaw = pubDateRaw;
    }

    public void setSourceIcon(String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getBgLayoutColor() {
        return bgLayoutColor;
    }

    public void setBgLayoutColor(int bgLayoutColor) {
        this.bgLayoutColor = bgLayoutColor;
    }
}
