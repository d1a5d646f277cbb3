/*
 * Loads one daily news entry by id through a single use case and shows it on a NewsGroupView. The
 * view must be set with setDailyNewsDetailView before loading, because DailyNewsDetailSubscriber
 * shows a loading indicator when it starts and every result or error handler later dismisses it. A
 * result fills three parts of the view: grouped news, a share link and the entry's date.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.DailyNewsItem;
import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.NewsGroupView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class DailyNewsDetailPresenter implements Presenter {
    private Context context;
    private NewsGroupView dailyNewsDetailView;
    private UseCase loadDailyNewsDetailUseCase;

    @Inject
    public DailyNewsDetailPresenter(@Named("loadDailyNewsDetail") UseCase loadDailyNewsDetailUseCase, Context context) {
        this.context = context;
        this.loadDailyNewsDetailUseCase = loadDailyNewsDetailUseCase;
    }

    public void loadDailyNewsDetail(long dailyNewsId) {
        // Each call creates a new subscriber, and the id travels wrapped in the use case's Param.
        this.loadDailyNewsDetailUseCase.execute(new DailyNewsDetailSubscriber(this.context), LoadDailyNewsDetail.Param.buildParam(dailyNewsId));
    }

    public void setDailyNewsDetailView(NewsGroupView dailyNewsDetailView) {
        this.dailyNewsDetailView = dailyNewsDetailView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        this.loadDailyNewsDetailUseCase.dispose();
    }

    private final class DailyNewsDetailSubscriber extends ErrorHandlingSubscriber<DailyNewsItem> {
        protected DailyNewsDetailSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            DailyNewsDetailPresenter.this.dailyNewsDetailView.dismissDialog();
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            DailyNewsDetailPresenter.this.dailyNewsDetailView.dismissDialog();
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            // Unlike the list presenters, this handler gives code 2000 no special case; every API
            // error shows its message.
            DailyNewsDetailPresenter.this.dailyNewsDetailView.dismissDialog();
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onStart() {
            // Shows the loading indicator that each result and error handler below dismisses.
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showLoading();
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(DailyNewsItem items) {
            DailyNewsDetailPresenter.this.dailyNewsDetailView.dismissDialog();
            // items is used without a null check. getMapData supplies the grouped sections,
            // getLink supplies the share link, and getDate supplies the value passed to
            // showSearchResult.
            DailyNewsDetailPresenter.this.dailyNewsDetailView.renderGroupedNews(items.getMapData());
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showShareLink(items.getLink());
            DailyNewsDetailPresenter.this.dailyNewsDetailView.showSearchResult(items.getDate());
        }
    }
}
