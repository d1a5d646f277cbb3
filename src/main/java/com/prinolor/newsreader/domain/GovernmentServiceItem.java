/*
 * Describes one service tile with a title, icon, jump address and open flag. It is bound to JSON
 * keys for Gson and can also be built directly through the constructor.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

public class GovernmentServiceItem {

    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("open")
    private int open;

    /**
     * Gson does not run this constructor, because the class has no no-argument one; unless an
     * instance creator is registered, Gson allocates the object and sets the fields directly.
     */
    public GovernmentServiceItem(String title, String icon, String jumpUrl, int open) {
        this.title = title;
        this.icon = icon;
        this.jumpUrl = jumpUrl;
        this.open = open;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
