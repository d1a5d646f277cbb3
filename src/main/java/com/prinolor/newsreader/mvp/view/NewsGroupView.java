/*
 * Renders news grouped under string keys, and the LinkedHashMap keeps the groups in insertion
 * order. It also shows a search hint, a search result keyword and a share link.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.NewsItem;

import java.util.LinkedHashMap;
import java.util.List;

public interface NewsGroupView extends BaseView {
    void renderGroupedNews(LinkedHashMap<String, List<NewsItem>> map);

    void showSearchHint(String defHintText);
    void showSearchResult(String keyword);
    void showShareLink(String link);
}
