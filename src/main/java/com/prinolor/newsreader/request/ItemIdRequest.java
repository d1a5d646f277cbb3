/*
 * Pairs an item id with its source type for item-level calls such as collecting and cancelling in
 * NewsFeedRepository. The private constructor means instances come only from of.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ItemIdRequest {
    @SerializedName("id")
    long id;

    @SerializedName("sourceType")
    int sourceType;

    private ItemIdRequest(long id, int sourceType) {
        this.id = id;
        this.sourceType = sourceType;
    }

    public static ItemIdRequest of(long id, int sourceType) {
        return new ItemIdRequest(id, sourceType);
    }
}
