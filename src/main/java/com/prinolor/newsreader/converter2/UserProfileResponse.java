/*
 * Maps a user profile together with one page of that user's posts: nickname, description, avatar
 * and web URL strings, a page number, a post count, a timestamp and a NewsItem list. Unlike the
 * list responses it does not extend PageRequest, and its list key is the lowercase "list".
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileResponse {
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("description")
    private String description;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("web_url")
    private String webUrl;
    /**
     * Primitive, so pageNum, like timestamp, reads as 0 when its key is absent, while the string
     * fields read as null.
     */
    @SerializedName("pageNum")
    private int pageNum;
    /**
     * Kept as a String rather than a number, so a caller that needs the count has to parse it.
     */
    @SerializedName("post_count")
    private String postCount;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("list")
    private List<NewsItem> list;

    public String getAvatar() {
        return avatar;
    }

    public List<NewsItem> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setList(List<NewsItem> list) {
        this.list = list;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
