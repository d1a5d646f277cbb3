/*
 * Maps a dated news listing from JSON: an id read from "mid", a detail URL, a type string, a date
 * split into parts, and a flat list of NewsItem read from "postList". HomePageResponse embeds this
 * type as its AmPmLists section. Every member is a plain getter or setter with no checks.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarNewsResponse {
    @SerializedName("mid")
    private long mid;
    @SerializedName("detailUrl")
    private String detailUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("date")
    private DateInfo date;
    @SerializedName("postList")
    private List<NewsItem> posts;

    /**
     * A non-static inner class, so code that builds one by hand needs an existing
     * CalendarNewsResponse, as in outer.new DateInfo(). The date arrives already split into three
     * strings, year-month, day and weekday, under the short keys ym, d and w.
     */
    public class DateInfo {
        @SerializedName("ym")
        private String yearMonth;
        @SerializedName("d")
        private String day;
        @SerializedName("w")
        private String weekday;

        public void setDay(String day) {
            this.day = day;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getDay() {
            return day;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getYearMonth() {
            return yearMonth;

        }
    }

    public DateInfo getDate() {
        return date;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getMid() {
        return mid;
    }

    public List<NewsItem> getPosts() {
        return posts;
    }

    public String getType() {
        return type;
    }

    public void setDate(DateInfo date) {
        this.date = date;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setPosts(List<NewsItem> posts) {
        this.posts = posts;
    }

    public void setType(String type) {
        this.type = type;
    }
}
