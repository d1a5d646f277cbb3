/*
 * Paged request that adds an id and a source type. Both are primitive longs, so each is serialized
 * as 0 until its setter runs.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class IdSourceRequest extends PagedRequest {

    @SerializedName("id")
    private long id;

    @SerializedName("sourceType")
    private long sourceType;

    public long getId() {
        return id;
    }

    public long getSourceType() {
        return sourceType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSourceType(long sourceType) {
        this.sourceType = sourceType;
    }
}
