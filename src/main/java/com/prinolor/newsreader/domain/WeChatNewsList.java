/*
 * Holds a WeChat account's image, info text and name together with its list of NewsItem entries.
 * All fields stay null until parsed or set.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeChatNewsList {

    @SerializedName("weChatImage")
    private String weChatImage;
    @SerializedName("weChatInfo")
    private String weChatInfo;
    @SerializedName("weChatName")
    private String weChatName;
    /**
     * This field has no SerializedName, unlike the others, so Gson matches it by the field name
     * weChatList. Renaming the field changes the JSON key it reads.
     */
    private List<NewsItem> weChatList;

    public String getWeChatImage() {
        return weChatImage;
    }

    public String getWeChatInfo() {
        return weChatInfo;
    }

    public List<NewsItem> getWeChatList() {
        return weChatList;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public void setWeChatImage(String weChatImage) {
        this.weChatImage = weChatImage;
    }

    public void setWeChatInfo(String weChatInfo) {
        this.weChatInfo = weChatInfo;
    }

    public void setWeChatList(List<NewsItem> weChatList) {
        this.weChatList = weChatList;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }
}
