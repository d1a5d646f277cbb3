/*
 * Plain holder for a reporter's avatar, name, post count, share link and title, all kept as
 * strings. The getters and setters do no checking.
 */
package com.prinolor.newsreader.domain;

public class ReporterInfo {

    private String avatar;
    private String name;
    /**
     * The post count is a String, so any arithmetic needs parsing by the caller. A null or
     * non-numeric value passes through unchanged.
     */
    private String postCount;
    private String shareLink;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
