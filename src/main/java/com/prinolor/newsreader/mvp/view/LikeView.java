/*
 * BaseView extension whose single call, showLikeCount, takes a Long named cmmtId.
 */
package com.prinolor.newsreader.mvp.view;

public interface LikeView extends BaseView {
    void showLikeCount(Long cmmtId);
}
