/*
 * Request body holding mid, postId, sourceType and timestamp. All four are boxed, so callers of of
 * may pass null for any of them. Outside this class, of is the only way to build one, and it
 * always goes through the four-argument constructor.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class CommentRequest {
    @SerializedName("mid")
    private Long mid;

    @SerializedName("postId")
    private Long postId;

    @SerializedName("sourceType")
    private Integer sourceType;

    @SerializedName("timestamp")
    private Long timestamp;

    private CommentRequest(Long mid) {
        this.mid = mid;
    }

    public static CommentRequest of(Long mid, Long postId, Integer sourceType, Long timestamp) {
        return new CommentRequest(mid, postId, sourceType, timestamp);
    }

    private CommentRequest(Long mid, Long postId, Integer sourceType, Long timestamp) {
        this.mid = mid;
        this.timestamp = timestamp;
        this.postId = postId;
        this.sourceType = sourceType;
        this.timestamp = timestamp;
    }

}
