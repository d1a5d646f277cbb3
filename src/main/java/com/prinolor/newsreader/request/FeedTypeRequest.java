/*
 * Paged request carrying a feed type string, with TIME, ATTENTION, TOP and CHOSEN as the values
 * the class provides for it.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class FeedTypeRequest extends PagedRequest {
    public static final String TIME = "time";
    public static final String ATTENTION = "attention ";
    public static final String TOP = "top";
    public static final String CHOSEN = "chosen";

    @SerializedName("type")
    private String type;
    /**
     * Transient, so it stays on the object but is left out of the serialized body; of this class's
     * own fields, only type is sent.
     */
    private transient int page;

    public int getPage() {
        return page;
    }

    public String getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }
}
