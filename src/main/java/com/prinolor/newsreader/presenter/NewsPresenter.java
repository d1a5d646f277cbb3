/*
 * Loads news detail content for the detail view and preloads content for list items ahead of time.
 * Full loads and preloads share NewsContentCallback. A flag decides whether the result goes to the
 * view or only records the item id in loadedIds. Later preloads skip ids in that set. checkUpdate
 * uses a separate callback, which can show the item it was given when the server answers code
 * 2000. Code 125 on either callback triggers refreshFavorite. The view field may be null, and
 * every callback checks it before use.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.NewsDetailView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class NewsPresenter implements Presenter {

    private UseCase loadContentUseCase;
    private UseCase preLoadUseCase;
    private UseCase checkUpdateUseCase;
    private Context context;

    @Inject
    public NewsPresenter(@Named("preLoad")UseCase preLoad,
                         @Named("loadNewsDetailContent")UseCase loadNewsDetailContent,
                         @Named("checkNewsUpdated")UseCase checkNewsUpdated,
                         Context context){
        this.context = context;
        this.checkUpdateUseCase = checkNewsUpdated;
        this.loadContentUseCase = loadNewsDetailContent;
        this.preLoadUseCase = preLoad;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        preLoadUseCase.clear();
        checkUpdateUseCase.clear();
        loadContentUseCase.clear();
    }


    public void checkUpdate(NewsItem item,boolean showOnSuccess){
        // Items without a positive id or a timestamp are silently skipped, and no view callback
        // follows.
        if(item.getItemId() > 0 && item.getTimestamp() != null){
            checkUpdateUseCase.execute(new NewsDetailCallback(context,item,showOnSuccess),
                    CheckNewsContentUpdate.Param.buildParam(item.getItemId(),item.getTimestamp()));
        }
    }

    public void clearLoadedIds(){
        // Allows every item to be preloaded again. Without this, ids that loaded once are never
        // requested again for the life of the presenter.
        loadedIds.clear();
    }

    public void preLoadItem(ListItem item){
        loadItem(item,true);
    }

    /**
     * Preloads or loads the detail content of items with a supported source type.
     * Items already preloaded are skipped when only preloading.
     */
    public void loadItem(ListItem item, boolean preLoadOnly){
        // A null source type ends the call before the unboxing comparisons below, which would
        // throw on null.
        if(item == null || item.getSourceType() == null){
            return;
        }

        // Only these source types load. Example: source type 1 with show type 4 is rejected,
        // source type 1 with show type 3 passes, and source type 2 passes whatever its show type.
        if((item.getSourceType() ==  1 && item.getShowType() != 4)||
                item.getSourceType() == 2 ||
                item.getSourceType() == 4 ||
                item.getSourceType() == 11 ||
                item.getSourceType() == 16 ||
                item.getSourceType() == 12 ||
                item.getSourceType() == 14){
            // Full loads always run. Preloads run only when the id is not yet in loadedIds. Ids
            // are added only when a response arrives, so two preloads of the same item sent before
            // the first reply both execute.
            if(!preLoadOnly || !loadedIds.contains(item.getItemId())) {
                if (preLoadOnly) {
                    preLoadUseCase.execute(new NewsContentCallback(context, true),
                            PreLoadNewsItem.Param.buildParam(item.getItemId(), item.getPostId(), item.getSourceType()));
                } else {
                    loadContentUseCase.execute(new NewsContentCallback(context, false),
                            LoadNewsDetailContent.Param.buildParam(item.getItemId(), item.getPostId(), item.getSourceType()));

                }
            }
        }
    }

    public void loadNewsById(Long newsId){
        loadNewsContent(newsId,false);
    }

    public void loadNewsContent(Long newsId, boolean preLoadOnly){
        // Null, zero and negative ids are logged and dropped. Post id and source type are sent as
        // null because only the news id is known here.
        if(newsId != null && newsId > 0){
            if(preLoadOnly) {
                preLoadUseCase.execute(new NewsContentCallback(context, true),
                        PreLoadNewsItem.Param.buildParam(newsId,null,null));
            }else {
                loadContentUseCase.execute(new NewsContentCallback(context, false),
                        LoadNewsDetailContent.Param.buildParam(newsId,null,null));
            }
        }else {
            Logger.e("loadNewsContent with error news id");
        }
    }

    public void preLoadList(List<NewsItem> itemList){
        // Walks from last to first and preloads the nested topic, leader and sub lists before the
        // item itself. The recursion has no depth limit.
        for(int i = itemList.size() -1; i >= 0; i--){
            NewsItem item = itemList.get(i);
            if(item.getTopics() != null && item.getTopics().size() > 0){
                preLoadList(item.getTopics());
            }

            if(item.getLeaderNewsList() != null && item.getLeaderNewsList().size() > 0){
                preLoadList(item.getLeaderNewsList());
            }

            if(item.getNewsSubList() != null && item.getNewsSubList().size() > 0){
                preLoadList(item.getNewsSubList());
            }

            preLoadItem(item);
        }
    }

    private NewsDetailView newsView;
    public void setView(NewsDetailView view){
        this.newsView = view;
    }

    /**
     * A copy-on-write list lets callbacks add ids while other calls read it. contains is a linear
     * scan, and duplicates are not prevented.
     */
    private CopyOnWriteArrayList<Long> loadedIds = new CopyOnWriteArrayList<>();
    private final class NewsContentCallback extends ErrorHandlingSubscriber<NewsItem>{
        private boolean preloadOnly = false;
        protected NewsContentCallback(Context context, boolean preloadOnly) {
            super(context);
            this.preloadOnly = preloadOnly;
        }

        @Override
        public void onNext(NewsItem newsItem) {
            // The else branch also runs for a full load when no view is set, so that item counts
            // as loaded and later preloads skip it.
            if(newsView != null && !preloadOnly) {
                newsView.dismissDialog();
                newsView.showNextNews(newsItem);
            }else {
                loadedIds.add(newsItem.getItemId());
            }

            // Page images are prefetched for both preloads and full loads.
            if(newsItem.getPageImages() != null && newsItem.getPageImages().size() > 0){
                //preload image
                GlideImageLoader.getInstance().preLoadImages(context,newsItem.getPageImages());
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        protected void onRequestError(ApiException ce) {
            // Errors are shown only for full loads with a view. The view is put back into its
            // loading state, and the message goes into the share title.
            if(newsView != null && !preloadOnly) {
                newsView.showLoading();
                newsView.showShareTitle(ce.getDisplayMessage());
            }
        }

        @Override
        protected void onRequestFailed(ApiException ce) {
            if(newsView != null && !preloadOnly) {
                newsView.showLoading();
                newsView.showShareTitle(ce.getDisplayMessage());
            }
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            if(newsView != null && !preloadOnly) {
                newsView.dismissDialog();
                // Code 125 triggers refreshFavorite and shows no message. Other codes go to the
                // share title.
                if (ue.getCode() == ERROR_CODE_DELETED) {
                    newsView.refreshFavorite();
                } else {
                    newsView.showShareTitle(ue.getDisplayMessage());
                }
            }
        }
    }

    private static final int ERROR_CODE_DELETED = 125;

    /**
     * Keeps the item passed to checkUpdate so a code-2000 reply, which carries no item, can still
     * show it when showOnSuccess is true.
     */
    private final class NewsDetailCallback extends ErrorHandlingSubscriber<NewsItem> {
        private boolean showOnSuccess = false;
        private NewsItem newsItem;
        protected NewsDetailCallback(Context context,NewsItem newsItem, boolean showOnSuccess) {
            super(context);
            this.showOnSuccess = showOnSuccess;
            this.newsItem = newsItem;
        }

        @Override
        public void onNext(NewsItem newsItem) {
            if(newsView != null) {
                newsView.dismissDialog();
                newsView.showNewsDetail(newsItem);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        protected void onRequestError(ApiException ce) {
            if(newsView != null) {
                newsView.dismissDialog();
                newsView.showMessage(ce.getDisplayMessage());
            }
        }

        @Override
        protected void onRequestFailed(ApiException ce) {
            if(newsView != null) {
                newsView.dismissDialog();
                newsView.showMessage(ce.getDisplayMessage());
            }
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            if(newsView != null) {
                newsView.dismissDialog();
                if (ue.getCode() == ERROR_CODE_DELETED) {
                    newsView.refreshFavorite();
                } else if (ue.getCode() == 2000) {
                    if (showOnSuccess) {
                        newsView.showNewsDetail(newsItem);
                    }
                } else {
                    newsView.showShareTitle(ue.getDisplayMessage());
                }
            }
        }
    }

    /**
     * Discards every result and every error.
     */
    private class NoOpBooleanCallback extends ErrorHandlingSubscriber<Boolean>{

        public NoOpBooleanCallback(Context context) {
            super(context);
        }

        @Override
        public void onNext(Boolean aBoolean) {

        }

        @Override
        protected void onRequestError(ApiException ce) {

        }

        @Override
        protected void onRequestFailed(ApiException ce) {

        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {

        }
    }

    /**
     * Ignores the value and every error hook, exactly like NoOpBooleanCallback.
     */
    private class EmptyBooleanCallback extends ErrorHandlingSubscriber<Boolean>{

        public EmptyBooleanCallback(Context context) {
            super(context);
        }

        @Override
        public void onNext(Boolean aBoolean) {

        }

        @Override
        protected void onRequestError(ApiException ce) {

        }

        @Override
        protected void onRequestFailed(ApiException ce) {

        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {

        }
    }

}
