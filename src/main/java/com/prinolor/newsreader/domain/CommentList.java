/*
 * Holds one page of comments with the date, title and total count that come with it; the setters
 * store whatever they are given, so any field may be null.
 */
package com.prinolor.newsreader.domain;

import java.util.List;

public class CommentList {
    private List<CommentItem> commentList;

    private String date;

    private String title;

    /**
     * Held as text, so callers must parse it before doing arithmetic.
     */
    private String totalCount;

    public List<CommentItem> getCommentList() {
        return commentList;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCommentList(List<CommentItem> commentList) {
        this.commentList = commentList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
