/*
 * Loads a category's news list for a given load mode and passes the results to a ListLoadView.
 * loadNewsList runs the list use case with a new subscriber for each call. On success the header
 * list is appended to the view, and the normal list is rendered only when it has items. Failures
 * close the dialog and show a message, except API error code 2000, which clears the list instead.
 * The subscriber uses the view without null checks, so setView must come before loadNewsList.
 * destroy calls clear() on the use case.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.GetListData;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class NewsListPresenter2 implements Presenter {

    private UseCase useCase;
    private ListLoadView<NewsItem> view;
    private Context context;

    @Inject
    public NewsListPresenter2(@Named("newsList") UseCase useCase, Context context) {
        this.context = context;
        this.useCase = useCase;
    }

    public void setView(ListLoadView<NewsItem> view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        useCase.clear();
    }

    public void loadNewsList(long categoryId, LoadMode loadMode) {
        // The category ID and load mode both go into the request parameters; results come back
        // only through the subscriber.
        useCase.execute(new NewsListSubscriber(context), GetListData.Param.buildParam(categoryId, loadMode));
    }

    private final class NewsListSubscriber extends ErrorHandlingSubscriber<CommonDataList<NewsItem>> {

        protected NewsListSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            view.dismissDialog();
            view.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            view.dismissDialog();
            view.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            view.dismissDialog();
            // Code 2000 is not shown to the user; the view's items are cleared instead.
            if (e.getCode() == 2000) {
                view.clearItems();
            } else {
                view.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onNext(CommonDataList<NewsItem> data) {
            view.dismissDialog();
            // The header list is always passed to appendItems, even when the normal list is empty.
            view.appendItems(data.getHeaderList());
            // renderItems is skipped when the normal list is null or has no items.
            if (data.getNormalList() != null && data.getNormalList().size() > 0) {
                view.renderItems(data.getNormalList());
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
