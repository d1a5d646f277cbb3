/*
 * Shows a NewsItem and a next NewsItem, refreshes favorite state, and sets a share title.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.NewsItem;

public interface NewsDetailView extends BaseView {
    void showNewsDetail(NewsItem newsItemList);

    void showNextNews(NewsItem newsItem);

    void refreshFavorite();
    void showShareTitle(String title);
}
