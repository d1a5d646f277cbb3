/*
 * Paged request that adds a single key string to the inherited page number and timestamp.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class KeyRequest extends PagedRequest {

    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
