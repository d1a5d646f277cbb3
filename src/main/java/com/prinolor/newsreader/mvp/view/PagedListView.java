/*
 * Generic BaseView list that renders, appends and clears paged items.
 */
package com.prinolor.newsreader.mvp.view;

import java.util.List;

public interface PagedListView<T> extends BaseView {
    void renderPagedItems(List<T> items);
    void appendPagedItems(List<T> items);
    void clearPagedItems();
}
