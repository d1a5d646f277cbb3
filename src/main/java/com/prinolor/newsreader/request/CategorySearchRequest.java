/*
 * Paged request that narrows results by a keyword, a channel id and a category id, sent under
 * keyWord, cId and categoryId. Both ids are boxed Longs, so an id that is never set stays null
 * rather than 0.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class CategorySearchRequest extends PagedRequest {
    @SerializedName("keyWord")
    private String keyword;
    @SerializedName("cId")
    private Long channelId;
    @SerializedName("categoryId")
    private Long categoryId;

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
