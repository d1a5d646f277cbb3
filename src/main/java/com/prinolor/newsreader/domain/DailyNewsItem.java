/*
 * Groups news items for one date under string keys, with an optional link.
 */
package com.prinolor.newsreader.domain;

import java.util.LinkedHashMap;
import java.util.List;

public class DailyNewsItem {
    private String date;

    private String link;

    /**
     * LinkedHashMap keeps keys in insertion order, so sections are iterated in the order they were
     * added, not in hash order.
     */
    private LinkedHashMap<String, List<NewsItem>> mapData;

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public LinkedHashMap<String, List<NewsItem>> getMapData() {
        return mapData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMapData(LinkedHashMap<String, List<NewsItem>> mapData) {
        this.mapData = mapData;
    }
}
