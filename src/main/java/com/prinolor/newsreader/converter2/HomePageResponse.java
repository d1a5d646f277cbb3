/*
 * Maps a home-page payload that bundles independent sections: header, main and concentrated
 * NewsItem lists, a single body item, a countdown, column info, an AmPmLists section, a top image
 * string and a roll group. Each section is read from its own capitalized key, and any section
 * missing from the JSON stays null, so callers check each one before use.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.domain.Countdown;
import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageResponse extends PageRequest {
    @SerializedName("Header")
    private List<NewsItem> header;
    @SerializedName("CountDown")
    private Countdown countDown;
    @SerializedName("List")
    private List<NewsItem> list;
    /**
     * The header, main and concentrated lists are all plain NewsItem lists, told apart only by the
     * JSON key they come from.
     */
    @SerializedName("Concentrated")
    private List<NewsItem> concentrated;
    @SerializedName("Body")
    private NewsItem body;
    @SerializedName("ColumnInfo")
    private ColumnInfo columnInfo;
    /**
     * Reuses CalendarNewsResponse, so this section carries its own mid, type, date and flat post
     * list. Like roll, it has a getter but no setter.
     */
    @SerializedName("AmPmLists")
    private CalendarNewsResponse amPmLists;
    @SerializedName("TopImage")
    private String topImage;
    /**
     * A PostGroup, meaning an icon string plus a post list read from its own "postList" key.
     */
    @SerializedName("Roll")
    private PostGroup roll;

    public NewsItem getBody() {
        return body;
    }

    public String getTopImage() {
        return topImage;
    }

    public PostGroup getRoll() {
        return roll;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public Countdown getCountDown() {
        return countDown;
    }

    public CalendarNewsResponse getAmPmLists() {
        return amPmLists;
    }

    public List<NewsItem> getHeader() {
        return header;
    }

    public List<NewsItem> getList() {
        return list;

    }

    public List<NewsItem> getConcentrated() {
        return concentrated;
    }

    public void setBody(NewsItem body) {
        this.body = body;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setCountDown(Countdown countDown) {
        this.countDown = countDown;
    }

    public void setHeader(List<NewsItem> header) {
        this.header = header;
    }

    public void setList(List<NewsItem> list) {
        this.list = list;
    }

    public void setConcentrated(List<NewsItem> concentrated) {
        this.concentrated = concentrated;
    }
}
