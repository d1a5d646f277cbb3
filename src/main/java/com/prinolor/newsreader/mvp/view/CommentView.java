/*
 * Comment contract on BaseView: show one CommentItem, render or clear a list of them, and report a
 * reply outcome by cmmtId, content and message.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.CommentItem;

import java.util.List;

public interface CommentView extends BaseView {

    /**
     * 显示默认评论信息
     */
    void showComment(CommentItem commentItem);

    void renderComments(List<CommentItem> comments);

    void clearComments();

    /**
     * 显示回复评论结果
     */
    void showReplyResult(String cmmtId, String content, String message);
}
