/*
 * Drives two list screens from three use cases. Topics go to topicsView through TopicsSubscriber.
 * Community news, loaded by parent id, by search key or by topic, goes to communityNewsView
 * through CommunityNewsSubscriber. Both views are set with setters after construction and must be
 * set before a callback fires, because the subscribers use them without null checks. Unless the
 * subscriber is built silent, the news subscriber posts a bus event with id 24 on every outcome
 * except an empty result; only the topic-news load builds it silent. destroy disposes all three
 * use cases, and start and stop do nothing.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.interactor.GetCommunityNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopicNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CommunityNewsPresenter implements Presenter {
    private ListView<CommunityNewsViewModel> communityNewsView;
    private Context context;
    /**
     * Shared by loadCommunityNews and searchCommunityNews, which differ only in the Param they
     * build.
     */
    private UseCase loadCommunityNewsUseCase;
    private UseCase loadCommunityTopicNewsUseCase;
    private UseCase loadTopicsUseCase;
    /**
     * Read only by TopicsSubscriber, and null until setTopicsView runs.
     */
    private ListView<Topic> topicsView;

    @Inject
    public CommunityNewsPresenter(@Named("loadTopics") UseCase useCase, @Named("loadCommunityNews") UseCase loadCommunityNewsUseCase, @Named("loadCommunityTopicNews") UseCase loadCommunityTopicNewsUseCase, Context context) {
        this.context = context;
        this.loadTopicsUseCase = useCase;
        this.loadCommunityNewsUseCase = loadCommunityNewsUseCase;
        this.loadCommunityTopicNewsUseCase = loadCommunityTopicNewsUseCase;
    }

    @Override
    public void destroy() {
        this.loadTopicsUseCase.dispose();
        this.loadCommunityNewsUseCase.dispose();
        this.loadCommunityTopicNewsUseCase.dispose();
    }

    public void loadTopics(LoadMode mode) {
        // mode goes straight through as the use case parameter, while the news loads wrap theirs
        // in a Param.
        this.loadTopicsUseCase.execute(new TopicsSubscriber(this.context), mode);
    }

    public void loadCommunityNews(int parentId, LoadMode mode) {
        this.loadCommunityNewsUseCase.execute(new CommunityNewsSubscriber(this.context), GetCommunityNews.Param.build(parentId, mode));
    }

    public void loadCommunityTopicNews(long topicId, LoadMode mode) {
        // Built silent, so neither results nor errors from a topic's news ever post bus event 24.
        this.loadCommunityTopicNewsUseCase.execute(new CommunityNewsSubscriber(this.context, true), GetCommunityTopicNews.Param.build(topicId, mode));
    }

    public void reloadTopics() {
        // Passes null instead of a LoadMode, so the topics use case decides how a null mode is
        // handled.
        this.loadTopicsUseCase.execute(new TopicsSubscriber(this.context), null);
    }

    public void searchCommunityNews(String key, LoadMode mode) {
        this.loadCommunityNewsUseCase.execute(new CommunityNewsSubscriber(this.context), GetCommunityNews.Param.buildSearch(key, mode));
    }

    public void setTopicsView(ListView<Topic> topicsView) {
        this.topicsView = topicsView;
    }

    public void setCommunityNewsView(ListView<CommunityNewsViewModel> communityNewsView) {
        this.communityNewsView = communityNewsView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Maps the news use case's callbacks onto communityNewsView. Each handler dismisses the dialog
     * before reporting, so no outcome leaves the dialog showing.
     */
    private final class CommunityNewsSubscriber extends ErrorHandlingSubscriber<List<CommunityNewsItem>> {
        // when set, no bus event is posted after loading
        private boolean silent = false;

        protected CommunityNewsSubscriber(Context context) {
            super(context);
        }

        protected CommunityNewsSubscriber(Context context, boolean silent) {
            this(context);
            this.silent = silent;
        }

        /**
         * The three error handlers follow the same order: post the event unless silent, dismiss
         * the dialog, then report.
         */
        @Override
        protected void onRequestFailed(ApiException exception) {
            if (!this.silent) {
                EventBus.getInstance().post(new BusEvent(24, null));
            }
            CommunityNewsPresenter.this.communityNewsView.dismissDialog();
            CommunityNewsPresenter.this.communityNewsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            if (!this.silent) {
                EventBus.getInstance().post(new BusEvent(24, null));
            }
            CommunityNewsPresenter.this.communityNewsView.dismissDialog();
            CommunityNewsPresenter.this.communityNewsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            if (!this.silent) {
                EventBus.getInstance().post(new BusEvent(24, null));
            }
            CommunityNewsPresenter.this.communityNewsView.dismissDialog();
            // Code 2000 empties the list instead of showing a message; every other API error code
            // shows the exception's display message.
            if (exception.getCode() == 2000) {
                CommunityNewsPresenter.this.communityNewsView.clearItems();
            } else {
                CommunityNewsPresenter.this.communityNewsView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(List<CommunityNewsItem> communityNewsItems) {
            CommunityNewsPresenter.this.communityNewsView.dismissDialog();
            // A null or empty list clears the view and returns before the bus event. An empty
            // result is therefore the one outcome that never posts 24, even when the subscriber is
            // not silent.
            if (communityNewsItems == null || communityNewsItems.size() <= 0) {
                CommunityNewsPresenter.this.communityNewsView.clearItems();
                return;
            }
            CommunityNewsPresenter.this.communityNewsView.renderItems(CommunityNewsViewModel.transform(communityNewsItems));
            // The event is posted after renderItems, so listeners run once the list is already
            // filled.
            if (!this.silent) {
                EventBus.getInstance().post(new BusEvent(24, null));
            }
        }
    }

    private final class TopicsSubscriber extends ErrorHandlingSubscriber<List<Topic>> {
        protected TopicsSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            CommunityNewsPresenter.this.topicsView.dismissDialog();
            CommunityNewsPresenter.this.topicsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            CommunityNewsPresenter.this.topicsView.dismissDialog();
            CommunityNewsPresenter.this.topicsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            // Code 2000 clears the topics and returns without calling dismissDialog, unlike every
            // other path in this subscriber, so any dialog that is showing stays open.
            if (exception.getCode() == 2000) {
                CommunityNewsPresenter.this.topicsView.clearItems();
                return;
            }
            CommunityNewsPresenter.this.topicsView.dismissDialog();
            CommunityNewsPresenter.this.topicsView.showMessage(exception.getDisplayMessage());
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(List<Topic> topics) {
            // No dialog is dismissed and no null check is made; the list reaches the view as
            // received.
            CommunityNewsPresenter.this.topicsView.renderItems(topics);
        }
    }
}
