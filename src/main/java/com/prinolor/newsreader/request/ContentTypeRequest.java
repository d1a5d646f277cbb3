/*
 * Paged request with a type string and an optional keyword; ofChannel and ofPost fill the type
 * with "channel" or "post", while the public constructor accepts any string. The type has no
 * setter, so it cannot change after construction, and the keyword has a setter but no getter.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ContentTypeRequest extends PagedRequest {
    private static final String CHANNEL_TYPE = "channel";
    private static final String POST_TYPE = "post";
    @SerializedName("keyWord")
    private String keyword;
    @SerializedName("type")
    private String type;

    public ContentTypeRequest(String type) {
        this.type = type;
    }

    public static ContentTypeRequest ofChannel() {
        return new ContentTypeRequest(CHANNEL_TYPE);
    }

    public static ContentTypeRequest ofPost() {
        return new ContentTypeRequest(POST_TYPE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
