/*
 * Submits a community post through the postCommunityNews use case and reports the outcome on a
 * LikeView. The view shows a loading indicator while the request runs, then either showLikeCount
 * with the parent id or a message. The view must be set through setPostView before
 * postCommunityNews is called, because that method calls showLoading on it right away. The
 * upload-file use case is reachable only through getUploadFile, and destroy disposes all three use
 * cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.interactor.PostCommunityNews;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.LikeView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PostCommunityNewsPresenter implements Presenter {
    private Context context;
    private UseCase uploadFileUseCase;
    private LikeView postView;
    private UseCase postCommunityNewsUseCase;
    private UseCase reportUseCase;

    @Inject
    public PostCommunityNewsPresenter(@Named("postCommunityNews") UseCase useCase, @Named("uploadFile") UseCase uploadFileUseCase,
                                      @Named("report") UseCase reportUseCase, Context context) {
        this.context = context;
        this.uploadFileUseCase = uploadFileUseCase;
        this.postCommunityNewsUseCase = useCase;
        this.reportUseCase = reportUseCase;
    }

    public UploadFile getUploadFile() {
        // The cast requires the injected uploadFile use case to be an UploadFile, and callers use
        // the returned object directly.
        return (UploadFile) this.uploadFileUseCase;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        this.postCommunityNewsUseCase.dispose();
        this.reportUseCase.dispose();
        this.uploadFileUseCase.dispose();
    }

    public void postCommunityNews(Long parentId, String type, List<String> imgs, String content) {
        // The subscriber is given parentId so it can pass it to the view when the request
        // succeeds; showLoading runs after execute has been called.
        this.postCommunityNewsUseCase.execute(new PostCommunityNewsSubscriber(this.context, parentId), PostCommunityNews.Param.buildParam(parentId, type, imgs, content));
        this.postView.showLoading();
    }

    public void setPostView(LikeView postView) {
        this.postView = postView;
    }

    private final class PostCommunityNewsSubscriber extends ErrorHandlingSubscriber<CommunityNewsItem> {
        /**
         * Holds the parentId given to postCommunityNews, not the new post's id; this is the value
         * showLikeCount receives.
         */
        private Long postId;

        protected PostCommunityNewsSubscriber(Context context, Long postId) {
            super(context);
            this.postId = postId;
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            PostCommunityNewsPresenter.this.postView.dismissDialog();
            PostCommunityNewsPresenter.this.postView.showMessage(exception.getDisplayMessage());
        }

        /**
         * Unauthorized responses dismiss the loading view and show a message.
         */
        @Override
        protected void onRequestError(ApiException exception) {
            PostCommunityNewsPresenter.this.postView.dismissDialog();
            PostCommunityNewsPresenter.this.postView.showMessage(exception.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            PostCommunityNewsPresenter.this.postView.dismissDialog();
            // Code 2000 is handled like success, calling showLikeCount just as onNext does; other
            // codes show the message.
            if (exception.getCode() == 2000) {
                PostCommunityNewsPresenter.this.postView.showLikeCount(this.postId);
            } else {
                PostCommunityNewsPresenter.this.postView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(CommunityNewsItem post) {
            // The returned post is not read; only the parent id held by this subscriber reaches
            // the view.
            PostCommunityNewsPresenter.this.postView.showLikeCount(this.postId);
        }
    }
}
