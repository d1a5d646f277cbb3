/*
 * BaseView extension with one call to display a single NewsItem.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.NewsItem;

public interface NewsItemView extends BaseView {
    void showNewsItem(NewsItem newsItemList);
}
