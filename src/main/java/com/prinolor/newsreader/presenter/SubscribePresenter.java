/*
 * Subscribes to and unsubscribes from articles through a single injected use case. Both actions
 * run that use case with a SubscribeObserver that knows which direction was asked for. The
 * observer reports the outcome as a message on the view set through setSubscribeView, which must
 * be set before either action. destroy() calls clear() on the use case.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class SubscribePresenter implements Presenter{

    private UseCase subscribeArticleUseCase;

    private Context context;

    private BaseView subscribeView;

    /**
     * Not read or written anywhere in this class.
     */
    private BaseView pendingSubscribeView;

    @Inject
    public SubscribePresenter(@Named("subscribeArticle") UseCase subscribeArticleUseCase,
                              Context context){
        this.context = context;
        this.subscribeArticleUseCase = subscribeArticleUseCase;
    }

    @Override
    public void destroy() {
        // Calls clear() on the use case, where the other presenters call dispose().
        this.subscribeArticleUseCase.clear();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void setSubscribeView(BaseView subscribeView) {
        this.subscribeView = subscribeView;
    }

    /**
     * The request id falls back to the item id when the post id is not positive. For example,
     * postId 0 and itemId 57 sends 57, while postId 12 sends 12 whatever the item id is.
     */
    public void subscribeArticle(NewsItem newsItem){
        long postId = newsItem.getPostId();
        if(postId <=0){
            postId = newsItem.getItemId();
        }
        subscribeArticleUseCase.execute(new SubscribeObserver(context,true),
                SubscribeArticle.Param.buildParam(true,postId,newsItem.getSourceType()));
    }

    /**
     * No fallback here: the post id from the list item is sent as it is, even when it is zero or
     * negative.
     */
    public void unsubscribeArticle(ListItem listItem){

        subscribeArticleUseCase.execute(new SubscribeObserver(context,false),
                SubscribeArticle.Param.buildParam(false,listItem.getPostId(),
                        listItem.getSourceType()));
    }

    private final class SubscribeObserver extends ErrorHandlingSubscriber<String>{

        /**
         * Picks which success string is shown: true for subscribe, false for unsubscribe.
         */
        private boolean shouldSubscribe;

        protected SubscribeObserver(Context context,boolean shouldSubscribe) {
            super(context);
            this.shouldSubscribe = shouldSubscribe;
        }

        /**
         * The returned string is ignored. The outcome is reported through onApiErrorReceived.
         */
        @Override
        public void onNext(String s) {

        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            subscribeView.dismissDialog();
            subscribeView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onRequestError(ApiException exception) {
            subscribeView.dismissDialog();
            subscribeView.showMessage(exception.getDisplayMessage());
        }

        /**
         * Unlike the two failure callbacks, this one does not dismiss the dialog. It only picks a
         * message.
         */
        @Override
        protected void onApiErrorReceived(ApiException exception) {
            if(exception.getCode() == 2000) {
                // The success text is picked by direction: subscribe_success after a subscribe,
                // un_subscribe_success after an unsubscribe.
                subscribeView.showMessage(SubscribePresenter.this.context.getResources().getString(shouldSubscribe?R.string.subscribe_success:R.string.un_subscribe_success));
            }else{
                subscribeView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
