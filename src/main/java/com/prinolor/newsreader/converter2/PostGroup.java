/*
 * Pairs an icon string read from "ico" with a NewsItem list read from "postList"; HomePageResponse
 * reads its "Roll" section into this type.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostGroup {
    @SerializedName("ico")
    private String icon;
    @SerializedName("postList")
    private List<NewsItem> posts;

    public String getIcon() {
        return icon;
    }

    public List<NewsItem> getPosts() {
        return posts;
    }

    public void setPosts(List<NewsItem> posts) {
        this.posts = posts;
    }
}
