/*
 * Request body holding a single source string; create builds one and sets that field.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class SourceRequest {
    @SerializedName("source")
    private String source;

    public static SourceRequest create(String source) {
        SourceRequest request = new SourceRequest();
        request.source = source;
        return request;
    }
}
