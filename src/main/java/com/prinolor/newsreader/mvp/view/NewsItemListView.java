/*
 * A NewsItem ListView that adds an append call beside renderItems and clearItems.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.NewsItem;

import java.util.List;

public interface NewsItemListView extends ListView<NewsItem> {
    void appendNewsItems(List<NewsItem> newsItemList);
}
