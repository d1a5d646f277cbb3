/*
 * Maps the same JSON keys as CalendarNewsResponse, but reads "postList" as a list of titled
 * sections, each with its own NewsItem list, instead of a flat list. Callers walk postGroups, then
 * the posts of each SectionPosts, to reach single items.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarNewsWithGroupsResponse {
    @SerializedName("mid")
    private long mid;
    @SerializedName("detailUrl")
    private String detailUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("date")
    private DateInfo date;
    /**
     * Uses the same key as the posts field of CalendarNewsResponse; only the element type differs,
     * so a given payload has to be parsed with the class whose list shape it matches.
     */
    @SerializedName("postList")
    private List<SectionPosts> postGroups;

    /**
     * Has the same fields and keys as CalendarNewsResponse.DateInfo, yet is a distinct type, so a
     * date from one response cannot be assigned to the other. Being non-static, it needs an
     * enclosing instance when built by hand.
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

    public List<SectionPosts> getPostGroups() {
        return postGroups;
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

    public void setPostGroups(List<SectionPosts> postGroups) {
        this.postGroups = postGroups;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One titled group of posts; it is also non-static, so building one by hand needs a
     * CalendarNewsWithGroupsResponse instance.
     */
    public class SectionPosts {
        @SerializedName("title")
        private String title;
        @SerializedName("posts")
        private List<NewsItem> posts;

        public List<NewsItem> getPosts() {
            return posts;
        }

        public String getTitle() {
            return title;
        }

        public void setPosts(List<NewsItem> posts) {
            this.posts = posts;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
