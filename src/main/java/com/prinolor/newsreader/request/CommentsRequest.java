/*
 * Body that sends a single comment id, wrapped in a one-element array, under the comments key.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class CommentsRequest {

    @SerializedName("comments")
    private long[] comments;

    public CommentsRequest(long comment){
        comments = new long[]{comment};
    }
}
