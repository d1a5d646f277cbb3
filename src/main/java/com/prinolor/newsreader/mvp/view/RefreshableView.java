/*
 * Adds refresh to the retry call inherited from RetryableView.
 */
package com.prinolor.newsreader.mvp.view;

public interface RefreshableView extends RetryableView {
    void refresh();
}
