/*
 * Generic BaseView list contract that replaces or clears its items, with no append call.
 */
package com.prinolor.newsreader.mvp.view;

import java.util.List;

public interface ListView<T> extends BaseView {

    void renderItems(List<T> list);

    void clearItems();
}
