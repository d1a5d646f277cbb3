/*
 * Body holding an id and an int source type. The public no-argument constructor leaves both at 0,
 * while of fills both.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class IdSourceTypeRequest {

    @SerializedName("id")
    private long id;

    @SerializedName("sourceType")
    private int sourceType;

    public IdSourceTypeRequest() {
    }

    public static IdSourceTypeRequest of(long id, int sourceType) {
        IdSourceTypeRequest request = new IdSourceTypeRequest();
        request.id = id;
        request.sourceType = sourceType;

        return request;
    }
}
