/*
 * Body carrying one post id, fixed by the constructor.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PostIdRequest {
    @SerializedName("postId")
    long postId;

    public PostIdRequest(long postId) {
        this.postId = postId;
    }
}
