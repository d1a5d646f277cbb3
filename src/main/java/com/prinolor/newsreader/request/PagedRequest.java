/*
 * Base for paged request bodies, carrying a timestamp that starts at 0 and a page number that
 * starts at 1. NewsFeedRepository.createSource reads a timestamp of 0 as a reason to use the cache
 * when offline, and subclasses add their own filter fields.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PagedRequest {

    /**
     * timestamp
     * pageNum
     */
    @SerializedName("timestamp")
    private Long timestamp = 0L;

    @SerializedName("pageNum")
    private Integer pageNum = 1;

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
