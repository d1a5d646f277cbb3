/*
 * Represents one activity entry as Gson reads it: the post involved, an optional reply target and
 * the comment text. Gson sets fields reflectively, so the outer class needs only getters.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

public class DynamicInfo {

    /**
     * Codes 1, 2 and 3 distinguish like, comment and share entries; this class defines them but
     * stores no type field of its own.
     */
    public final static int DYNAMIC_LIKE_NEWS = 1;

    public final static int DYNAMIC_COMMENT_NEWS = 2;

    public final static int DYNAMIC_SHARE_NEWS = 3;

    @SerializedName("create_time")
    private String date;

    @SerializedName("post")
    private NewsItem newsItem;

    /**
     * Null when the payload carries no to object, so check it before reading the reply's name or
     * text.
     */
    @SerializedName("to")
    private ReplyInfo replyInfo;

    @SerializedName("comment_content")
    private String comment;

    /**
     * Primitive long, so an absent key reads as 0.
     */
    @SerializedName("comment_id")
    private long commentId;

    public String getComment() {
        return comment;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getDate() {
        return date;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public ReplyInfo getReplyInfo() {
        return replyInfo;
    }

    public static class ReplyInfo {
        @SerializedName("nick_name")
        private String nickName;

        @SerializedName("user_id")
        private long userId;

        @SerializedName("comment_content")
        private String comment;

        public String getComment() {
            return comment;
        }

        public String getNickName() {
            return nickName;
        }

        public long getUserId() {
            return userId;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
