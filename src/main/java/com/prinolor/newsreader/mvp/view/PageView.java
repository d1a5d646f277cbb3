/*
 * Switches a BaseView page between its content and an empty state.
 */
package com.prinolor.newsreader.mvp.view;

public interface PageView extends BaseView {
    void showContent();
    void showEmpty();
}
