/*
 * Generic BaseView list contract that can replace, append to or clear its items.
 */
package com.prinolor.newsreader.mvp.view;

import java.util.List;

public interface ListLoadView<T> extends BaseView {
    void renderItems(List<T> list);
    void appendItems(List<T> list);
    void clearItems();
}
