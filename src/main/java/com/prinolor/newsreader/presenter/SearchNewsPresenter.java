/*
 * Drives a search screen with two use cases: one loads suggested keywords and the other runs a
 * news search. Both subscribers report to the single searchView field. setSearchView and
 * setSearchKeywordsView write that same field, so whichever is called last receives both keyword
 * lists and news results. searchNews shows a loading indicator only on refresh, and every result
 * and error handler dismisses it. The view must be set before searchNews or any callback runs,
 * because none of these paths check it for null.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.SearchNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SearchNewsPresenter implements Presenter {

    private Context context;
    /**
     * A raw ListView, so it can take both the String keyword list and the transformed news view
     * models.
     */
    private ListView searchView;
    private UseCase getSearchKeywordsUseCase;
    private UseCase searchNewsUseCase;


    @Inject
    public SearchNewsPresenter(@Named("getSearchKeywords") UseCase getSearchKeywordsUseCase,
                               @Named("searchNews") UseCase searchNewsUseCase, Context context) {
        this.context = context;
        this.searchNewsUseCase = searchNewsUseCase;
        this.getSearchKeywordsUseCase = getSearchKeywordsUseCase;
    }

    public void loadSearchKeywords() {
        // Keyword loading takes no parameter and shows no loading indicator.
        getSearchKeywordsUseCase.execute(new SearchKeywordsSubscriber(context), null);
    }

    @Override
    public void destroy() {
        getSearchKeywordsUseCase.dispose();
        searchNewsUseCase.dispose();
    }

    public void setSearchView(ListView searchView) {
        this.searchView = searchView;
    }

    public void setSearchKeywordsView(ListView<String> searchView) {
        this.searchView = searchView;
    }

    public void searchNews(String keyword, int channelId, List<Channel> subscribedChannels, LoadMode loadMode) {
        // Only REFRESH shows the loading indicator; every other load mode runs without it.
        if (loadMode == LoadMode.REFRESH) {
            searchView.showLoading();
        }
        // The keyword, channelId, subscribed channels and mode all travel in one Param, and each
        // call gets a new subscriber.
        searchNewsUseCase.execute(new SearchNewsSubscriber(context), SearchNews.Param.buildParam(keyword, channelId, subscribedChannels, loadMode));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    private final class SearchKeywordsSubscriber extends ErrorHandlingSubscriber<List<String>> {
        protected SearchKeywordsSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            searchView.dismissDialog();
            searchView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            searchView.dismissDialog();
            searchView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            searchView.dismissDialog();
            // For keywords, code 2000 only dismisses the dialog and leaves the current list as it
            // is; other codes show the message.
            if (exception.getCode() != 2000) {
                searchView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(List<String> keywords) {
            searchView.dismissDialog();
            searchView.renderItems(keywords);
        }
    }

    private final class SearchNewsSubscriber extends ErrorHandlingSubscriber<List<NewsItem>> {
        protected SearchNewsSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            searchView.dismissDialog();
            searchView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            searchView.dismissDialog();
            searchView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            searchView.dismissDialog();
            // For a search, code 2000 clears the result list and returns, so no message is shown.
            if (exception.getCode() == 2000) {
                searchView.clearItems();
                return;
            }
            searchView.showMessage(exception.getDisplayMessage());
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(List<NewsItem> newsItems) {
            searchView.dismissDialog();
            // News items are turned into view models with the flag true before rendering, and
            // NewsListViewModel.transform decides what that flag changes.
            searchView.renderItems(NewsListViewModel.transform(newsItems, true));
        }
    }
}
