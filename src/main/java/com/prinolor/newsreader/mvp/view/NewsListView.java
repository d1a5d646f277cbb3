/*
 * News list contract on BaseView: render a first list or append more NewsListViewModel items,
 * render CommunityNewsViewModel items separately, dismiss refreshing, and handle an empty list.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

import java.util.List;

public interface NewsListView extends BaseView {
    void renderNewsList(List<NewsListViewModel> newsList);
    void renderCommunityNews(List<CommunityNewsViewModel> newsList);
    void renderNewsListMore(List<NewsListViewModel> newsList);
    void dismissRefresh();
    void onNewsListEmpty();
}
