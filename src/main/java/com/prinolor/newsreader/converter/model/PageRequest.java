/*
 * Carries the paging fields of a request, serialized under the capitalised keys Timestamp and
 * PageNum.
 */
package com.prinolor.newsreader.converter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 请求基类,包含页码,时间戳
 *
 */
public class PageRequest {
    /**
     * The boxed types stay null until set, and the Gson from GsonProvider does not serialize
     * nulls, so an unset field is left out of the JSON.
     */
    @SerializedName("Timestamp")
    protected Long timestamp;//时间戳

    @SerializedName("PageNum")
    protected Integer pageNum;//页码

    public Integer getPageNum() {
        return pageNum;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


}
