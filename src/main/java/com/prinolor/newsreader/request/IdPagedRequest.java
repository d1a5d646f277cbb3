/*
 * Paged request that adds a primitive id, which is sent as 0 until setId is called.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class IdPagedRequest extends PagedRequest {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
