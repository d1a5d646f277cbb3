/*
 * Loads four kinds of message list, push, system, reply and like-comment, each through its own
 * injected use case. Every load wraps a LoadMode in that use case's parameter type and runs it
 * with a new MessagesSubscriber. All four share one ListView, so results from overlapping loads
 * land in the same view in whatever order they arrive. destroy disposes all four use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.interactor.GetLikeCommentMessages;
import com.prinolor.newsreader.domain.interactor.GetPushMessages;
import com.prinolor.newsreader.domain.interactor.GetReplyMessages;
import com.prinolor.newsreader.domain.interactor.GetSysMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MessagesPresenter<T> implements Presenter {

    private UseCase pushMessagesUseCase;
    private UseCase sysMessagesUseCase;
    private UseCase likeCommentMessagesUseCase;
    private UseCase replyMessagesUseCase;

    private ListView messagesView;

    private Context context;

    /**
     * The constructor order is push, sys, reply, like-comment, which differs from the order the
     * fields are declared in; callers must pass arguments in this constructor order.
     */
    @Inject
    public MessagesPresenter(@Named("loadPushMessages") UseCase pushMessagesUseCase,
                             @Named("loadSysMessages") UseCase sysMessagesUseCase,
                             @Named("loadReplyMessages") UseCase replyMessagesUseCase,
                             @Named("loadLikeCommentMessages") UseCase likeCommentMessagesUseCase,
                             Context context) {
        this.context = context;
        this.pushMessagesUseCase = pushMessagesUseCase;
        this.sysMessagesUseCase = sysMessagesUseCase;
        this.replyMessagesUseCase = replyMessagesUseCase;
        this.likeCommentMessagesUseCase = likeCommentMessagesUseCase;
    }

    /**
     * LoadMode is forwarded unchanged; what it selects is decided inside the use case.
     */
    public void loadLikeCommentMessages(LoadMode loadMode) {
        likeCommentMessagesUseCase.execute(new MessagesSubscriber<>(context), GetLikeCommentMessages.Param.buildParam(loadMode));
    }

    public void loadPushMessages(LoadMode loadMode) {
        pushMessagesUseCase.execute(new MessagesSubscriber<>(context), GetPushMessages.Param.buildParam(loadMode));
    }

    public void loadReplyMessages(LoadMode loadMode) {
        replyMessagesUseCase.execute(new MessagesSubscriber<>(context), GetReplyMessages.Param.buildParam(loadMode));
    }

    public void loadSysMessages(LoadMode loadMode) {
        sysMessagesUseCase.execute(new MessagesSubscriber<>(context), GetSysMessages.Param.buildParam(loadMode));
    }

    /**
     * Must be set before any load, because the subscriber calls the view without a null check.
     */
    public void setMessagesView(ListView messagesView) {
        this.messagesView = messagesView;
    }

    @Override
    public void destroy() {
        pushMessagesUseCase.dispose();
        sysMessagesUseCase.dispose();
        likeCommentMessagesUseCase.dispose();
        replyMessagesUseCase.dispose();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * One subscriber type serves all four loads; its T is its own and is whatever element type the
     * running use case emits.
     */
    private final class MessagesSubscriber<T> extends ErrorHandlingSubscriber<List<T>> {

        protected MessagesSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            messagesView.dismissDialog();
            messagesView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            messagesView.dismissDialog();
            messagesView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            messagesView.dismissDialog();
            // Code 2000 clears the view's items and shows no message; other codes show the error
            // text.
            if (e.getCode() == 2000) {
                messagesView.clearItems();
            } else {
                messagesView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(List<T> items) {
            messagesView.dismissDialog();
            // Each emitted list is passed to renderItems after the dialog closes.
            messagesView.renderItems(items);
        }


    }
}
