/*
 * BaseView extension with a single retry call.
 */
package com.prinolor.newsreader.mvp.view;

public interface RetryableView extends BaseView {
    void retry();
}
