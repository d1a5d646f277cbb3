/*
 * Generic ListView that can toggle filtering and render filter strings.
 */
package com.prinolor.newsreader.mvp.view;

import java.util.List;

public interface FilterableListView<T> extends ListView<T> {
    void setFilterEnabled(boolean enabled);

    void renderFilters(List<String> filters);
}
