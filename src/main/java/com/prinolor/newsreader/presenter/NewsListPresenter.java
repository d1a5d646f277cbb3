/*
 * Loads several kinds of news lists (column, short video, leader category, reporter detail,
 * special and topic news) through six injected use cases. Each load method builds a request
 * parameter and runs its use case with a new observer. The observers close the view's dialog and
 * render the items, show an error message, or clear the list when the API error code is 2000. The
 * observers differ mainly in which view they target and how they transform items: unchanged,
 * NewsListViewModel or DataTransformer. The views come from setters, and each must be set before
 * any load whose observer uses it.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews;
import com.prinolor.newsreader.domain.interactor.GetColumnNews;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews;
import com.prinolor.newsreader.domain.interactor.GetTopics;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ColumnView;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.mvp.view.ReporterView;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.viewmodel.DataTransformer;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class NewsListPresenter implements Presenter{

    private UseCase specialNewsUseCase;
    private UseCase topicsUseCase;

    private UseCase columnNewsUseCase;

    private UseCase shortVideoNewsUseCase;

    private UseCase reporterDetailUseCase;

    private UseCase leaderCategoryNewsUseCase;

    private Context context;

    /**
     * Target for the short video, leader category, special and topic observers.
     */
    private ListView newsListView;

    /**
     * Used only by ColumnNewsObserver.
     */
    private ColumnView columnNewsView;

    /**
     * Used only by ReporterDetailObserver.
     */
    private ReporterView reporterDetailView;

    @Inject
    public NewsListPresenter(@Named("specialNews") UseCase specialNewsUseCase,
                             @Named("topics") UseCase topicsUseCase,
                             @Named("getColumnNews") UseCase columnNewsUseCase,
                             @Named("getAllShortVideoNews") UseCase shortVideoNewsUseCase,
                             @Named("getReporterDetail") UseCase reporterDetailUseCase,
                             @Named("getLeaderCategoryNews")UseCase leaderCategoryNewsUseCase,
                             Context context) {
        this.context = context;
        this.specialNewsUseCase = specialNewsUseCase;
        this.topicsUseCase = topicsUseCase;
        this.columnNewsUseCase = columnNewsUseCase;
        this.shortVideoNewsUseCase = shortVideoNewsUseCase;
        this.reporterDetailUseCase = reporterDetailUseCase;
        this.leaderCategoryNewsUseCase = leaderCategoryNewsUseCase;
    }

    /**
     * Disposes every use case, including the short video one shared by two load methods.
     */
    @Override
    public void destroy() {
        specialNewsUseCase.dispose();
        topicsUseCase.dispose();
        columnNewsUseCase.dispose();
        shortVideoNewsUseCase.dispose();
        reporterDetailUseCase.dispose();
        leaderCategoryNewsUseCase.dispose();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The load mode goes into both the request and the observer. The observer uses it to decide
     * whether the column header is shown.
     */
    public void loadColumnNews(Long columnId,boolean forceReload,LoadMode loadMode){
        columnNewsUseCase.execute(new ColumnNewsObserver(context,loadMode),
                GetColumnNews.Param.buildParam(columnId,forceReload,loadMode));
    }

    /**
     * Shares the use case and observer type with loadRecommendedShortVideoNews. The two differ
     * only in the parameter builder, and both render raw NewsItem lists on newsListView.
     */
    public void loadShortVideoNews(Long startPosition,boolean forceReload,LoadMode loadMode){
        shortVideoNewsUseCase.execute(new PlainNewsObserver(context),
                GetAllShortVideoNews.Param.buildLoadAllParam(startPosition,loadMode,forceReload));
    }

    /**
     * Uses the same observer type as loadSpecialNews, so both lists are transformed through
     * NewsListViewModel.
     */
    public void loadLeaderCategoryNews(long leaderCategoryId, LoadMode loadMode){
        leaderCategoryNewsUseCase.execute(new LeaderNewsObserver(context),
                GetLeaderCategoryNews.Param.buildParam(leaderCategoryId, loadMode));
    }

    /**
     * avId and startPosition go to the recommendation parameter builder. Unlike
     * loadShortVideoNews, no forceReload flag is passed.
     */
    public void loadRecommendedShortVideoNews(Long avId, Long startPosition, LoadMode loadMode){
        shortVideoNewsUseCase.execute(new PlainNewsObserver(context),
                GetAllShortVideoNews.Param.buildRecParam(avId, startPosition, loadMode));
    }
    /**
     * Results go to reporterDetailView, so setReporterDetailView must have been called first.
     */
    public void loadReporterDetail(Long reporterId, LoadMode loadMode){
        reporterDetailUseCase.execute(new ReporterDetailObserver(context),
                GetReporterDetail.Param.buildParam(reporterId, loadMode));
    }

    public void loadSpecialNews(LoadMode loadMode,long specialId){
        specialNewsUseCase.execute(new LeaderNewsObserver(context),
                GetSpecialNews.Param.buildParam(loadMode,specialId));
    }

    /**
     * The only load that renders through DataTransformer.
     */
    public void loadTopics(LoadMode loadMode, long startPosition){
        topicsUseCase.execute(new DataTransformedNewsObserver(context),
                GetTopics.Param.buildParam(loadMode, startPosition));
    }

    public void setNewsListView(ListView newsListView) {
        this.newsListView = newsListView;
    }

    public void setColumnNewsView(ColumnView columnNewsView) {
        this.columnNewsView = columnNewsView;
    }

    public void setReporterDetailView(ReporterView reporterDetailView) {
        this.reporterDetailView = reporterDetailView;
    }

    /**
     * Renders items exactly as the use case emits them, with no view-model conversion.
     */
    private final class PlainNewsObserver extends ErrorHandlingSubscriber<List<NewsItem>>{

        protected  PlainNewsObserver(Context context){
            super(context);
        }

        @Override
        public void onNext(List<NewsItem> newsItems) {
            newsListView.dismissDialog();
            newsListView.renderItems(newsItems);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());

        }

        @Override
        protected void onRequestError(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());

        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            newsListView.dismissDialog();
            if (exception.getCode() == 2000) {
                newsListView.clearItems();
            } else {
                newsListView.showMessage(exception.getDisplayMessage());
            }

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Converts items with NewsListViewModel before rendering. It serves both the leader category
     * and special news loads.
     */
    private final class LeaderNewsObserver extends ErrorHandlingSubscriber<List<NewsItem>>{

        protected  LeaderNewsObserver(Context context){
            super(context);
        }

        @Override
        public void onNext(List<NewsItem> newsItems) {
            newsListView.dismissDialog();
            newsListView.renderItems(NewsListViewModel.transform(newsItems));
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());

        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            newsListView.dismissDialog();
            if (exception.getCode() == 2000) {
                newsListView.clearItems();
            } else {
                newsListView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Keeps the load mode of the request that created it, so each request is handled according to
     * its own mode.
     */
    private final class ColumnNewsObserver extends ErrorHandlingSubscriber<ColumnNews>{

        private LoadMode loadMode;

        protected ColumnNewsObserver(Context context,LoadMode loadMode){
            super(context);
            this.loadMode = loadMode;
        }

        @Override
        public void onNext(ColumnNews columnNews) {
            columnNewsView.dismissDialog();
            // Only a REFRESH load shows the column info. Any other mode just renders the news
            // list, leaving the header already on screen untouched.
            if(loadMode ==LoadMode.REFRESH){
                columnNewsView.showColumnInfo(columnNews.getColumnInfo());
            }
            columnNewsView.renderItems(NewsListViewModel.transform(columnNews.getNewsList()));
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            columnNewsView.dismissDialog();
            columnNewsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            columnNewsView.dismissDialog();
            columnNewsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            columnNewsView.dismissDialog();
            if(exception.getCode() == 2000){
                columnNewsView.clearItems();
            }else{
                columnNewsView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Code 2000 clears the reporter's list in the same way the other list observers clear theirs.
     */
    private final class ReporterDetailObserver extends ErrorHandlingSubscriber<ReporterDetailIInfo>{

        protected ReporterDetailObserver(Context context){
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            reporterDetailView.dismissDialog();
            reporterDetailView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            reporterDetailView.dismissDialog();
            reporterDetailView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            reporterDetailView.dismissDialog();
            if (exception.getCode() == 2000) {
                reporterDetailView.clearItems();
            } else {
                reporterDetailView.showMessage(exception.getDisplayMessage());
            }

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(ReporterDetailIInfo reporterDetailIInfo) {
            reporterDetailView.dismissDialog();
            // A missing reporter record skips the header, but the news list is still rendered.
            if (reporterDetailIInfo.getReporterInfo() != null) {
                reporterDetailView.showReporter(reporterDetailIInfo.getReporterInfo());
            }
            reporterDetailView.renderItems(NewsListViewModel.transform(reporterDetailIInfo.getNewsList(), true));
        }
    }

    /**
     * Same error handling as the other newsListView observers; only the item transformation
     * differs.
     */
    private final class DataTransformedNewsObserver extends ErrorHandlingSubscriber<List<NewsItem>>{

        protected DataTransformedNewsObserver(Context context){
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            newsListView.dismissDialog();
            newsListView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            newsListView.dismissDialog();
            if (exception.getCode() == 2000) {
                newsListView.clearItems();
            } else {
                newsListView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onNext(List<NewsItem> newsItems) {
            newsListView.dismissDialog();
            newsListView.renderItems(DataTransformer.transform(newsItems));
        }

        @Override
        public void onComplete() {

        }
    }
}
