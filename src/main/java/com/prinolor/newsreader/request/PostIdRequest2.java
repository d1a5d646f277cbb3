/*
 * Paged request carrying a post id that stays null until setPostId is called; the id has no
 * getter.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PostIdRequest2 extends PagedRequest {
    @SerializedName("postId")
    private Long postId;

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
