/*
 * Request body for posting a comment: a target id, a source type, a parent id, the text and a
 * reply target, built only through create.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class CommentRequest2 {
    /**
     * The 0 initializer is always overwritten by the constructor, so the value sent is whatever
     * create received.
     */
    @SerializedName("toCommentId")
    private long toCommentId = 0l;//评论的回复id
    @SerializedName("content")
    private String content;//评论内容
    @SerializedName("id")
    private long id;
    @SerializedName("sourceType")
    private int sourceType;//来源
    @SerializedName("parentId")
    private long parentId;

    /**
     * Takes id, sourceType, parentId, content and toCommentId in that order, which differs from
     * the field order; the three long parameters would still compile if swapped, so callers have
     * to match this order.
     */
    private CommentRequest2(long id, int sourceType, long parentId,
                            String content, long toCommentId) {
        this.content = content;
        this.id = id;
        this.sourceType = sourceType;
        this.parentId = parentId;
        this.toCommentId = toCommentId;
    }

    public static CommentRequest2 create(long id, int sourceType, long parentId,
                                         String content, long toCommentId) {
        return new CommentRequest2(id, sourceType, parentId, content, toCommentId);
    }
}
