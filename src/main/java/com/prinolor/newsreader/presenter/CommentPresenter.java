/*
 * Runs the comment actions for a news item through injected use cases and routes each result to a
 * view: load, send, like, report and delete. Each action builds a new callback subclass, which
 * decides which of three optional views to update. commentListView gets list results and most
 * messages. sendView and deleteView receive feedback from the compose and delete screens. Several
 * callbacks treat error code 2000 as success or as an empty result. The send path also removes an
 * entry from CommentCache. destroy disposes every use case, including one that no shown method
 * executes.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;
import android.widget.TextView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommentList;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.mvp.view.CommentView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.util.CommentCache;

import javax.inject.Inject;
import javax.inject.Named;

public class CommentPresenter implements Presenter {

    private UseCase loadUseCase;
    private UseCase sendUseCase;
    private UseCase likeUseCase;
    private UseCase hasLikeUseCase;
    private UseCase reportUseCase;
    private UseCase deleteUseCase;
    private Context context;

    /**
     * The named qualifiers decide which use case fills each field. The fifth parameter is the
     * hasLikeComment use case, and the fourth is reportComment.
     */
    @Inject
    public CommentPresenter(@Named("loadComments") UseCase loadCommentsUseCase,
                            @Named("sendComment") UseCase sendCommentUseCase,
                            @Named("likeComment")UseCase likeCommentUseCase,
                            @Named("reportComment")UseCase reportCommentUseCase,
                            @Named("hasLikeComment")UseCase hasLikeCommentUseCase,
                            @Named("deleteComment")UseCase deleteCommentUseCase,
                            Context context){
        this.context = context;
        this.loadUseCase = loadCommentsUseCase;
        this.sendUseCase = sendCommentUseCase;
        this.likeUseCase = likeCommentUseCase;
        this.hasLikeUseCase = hasLikeCommentUseCase;
        this.reportUseCase = reportCommentUseCase;
        this.deleteUseCase = deleteCommentUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // All six use cases are disposed here, so the presenter cannot run requests after destroy.
        loadUseCase.dispose();
        sendUseCase.dispose();
        hasLikeUseCase.dispose();
        likeUseCase.dispose();
        reportUseCase.dispose();
        deleteUseCase.dispose();
    }

    public void deleteComment(long commentId){
        // deleteView has to be set first, because DeleteCommentCallback calls it without a null
        // check.
        deleteUseCase.execute(new DeleteCommentCallback(context),commentId);
    }

    public void loadComments(long itemId, int sourceType, LoadMode mode){
        // LoadCommentsCallback dereferences commentListView on every path, so setCommentListView
        // must be called before loading.
        loadUseCase.execute(new LoadCommentsCallback(context),
                LoadComments.Param.buildParam(itemId,sourceType,mode));
    }

    public void reportComment(long itemId, int type, long reportId, String reason){
        reportUseCase.execute(new ReportCommentCallback(context),
                ReportComment.Param.buildParam(itemId,type,reportId,reason));
    }

    public void sendComment(long itemId,int sourceType, long sourceId,
                            String comments, long replyCommentId){
        // The ids also go to the callback so it can choose which CommentCache entry to drop on
        // success. A positive replyCommentId means this is a reply.
        sendUseCase.execute(new SendCommentCallback(context,itemId,sourceId,replyCommentId),
                SendComment.Param.buildParam(itemId,sourceType,sourceId,comments,replyCommentId));
    }

    public void likeComment(long commentId, TextView view, int likeState){
        // The TextView is held by the callback, and onNext overwrites its text with the returned
        // string. The presenter itself does not change the like state.
        likeUseCase.execute(new LikeCommentCallback(context,view,likeState),
                SendLikeComment.Param.buildParam(commentId,likeState));
    }

    /**
     * Report, like and send callbacks check this for null and skip list updates when it is absent.
     * The load callback does not check.
     */
    private CommentView commentListView;
    public void setCommentListView(CommentView view){
        this.commentListView = view;
    }

    private BaseView sendView;
    private BaseView deleteView;
    public void setDeleteView(BaseView view){
        this.deleteView = view;
    }
    public void setSendView(BaseView view){
        this.sendView = view;
    }

    /**
     * Success arrives through onApiErrorReceived with code 2000; onNext does nothing.
     */
    private final class DeleteCommentCallback extends ErrorHandlingSubscriber<Boolean> {
        protected DeleteCommentCallback(Context context) {
            super(context);
        }

        @Override
        public void onNext(Boolean result) {

        }

        @Override
        protected void onRequestError(ApiException che) {
            deleteView.showMessage(che.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException ce) {
            deleteView.showMessage(ce.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            if(ue.getCode() == 2000){
                // The literal "success" is shown, not a string resource.
                deleteView.showMessage("success");
            }else {
                deleteView.showMessage(ue.getDisplayMessage());
            }
        }
    }


    /**
     * Results appear only on commentListView. Connection failures (onRequestFailed) show nothing,
     * and code 2000 shows the report_comment_success resource.
     */
    private final class ReportCommentCallback extends ErrorHandlingSubscriber<String> {
        protected ReportCommentCallback(Context context) {
            super(context);
        }

        @Override
        public void onNext(String result) {

        }

        @Override
        protected void onRequestError(ApiException che) {
            if(commentListView != null){
                commentListView.showMessage(che.getDisplayMessage());
            }
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            if(commentListView != null){
                if(ue.getCode() == 2000){
                    commentListView.showMessage(context.getString(R.string.report_comment_success));
                }else {
                    commentListView.showMessage(ue.getDisplayMessage());
                }
            }
        }

        @Override
        protected void onRequestFailed(ApiException ce) {

        }
    }

    private final class LikeCommentCallback extends ErrorHandlingSubscriber<String> {
        private TextView textView;
        private int likeState;
        protected LikeCommentCallback(Context context, TextView view, int likeState) {
            super(context);
            this.textView = view;
            this.likeState = likeState;
        }

        @Override
        public void onNext(String s) {
            if(textView != null){
                textView.setText(s);
            }
        }

        @Override
        protected void onRequestError(ApiException che) {
            if(commentListView != null){
                commentListView.showMessage(che.getDisplayMessage());
            }
        }

        @Override
        protected void onRequestFailed(ApiException ce) {

        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            if(commentListView != null){
                commentListView.showMessage(ue.getDisplayMessage());
            }
        }
    }

    /**
     * Keeps the request's item and reply ids so onNext can clear the matching cache entry after a
     * successful send.
     */
    private final class SendCommentCallback extends ErrorHandlingSubscriber<CommentItem> {
        private long itemId;
        private long sourceId;
        private long replyCommentId;
        protected SendCommentCallback(Context context,long itemId, long sourceId, long replyCommentId) {
            super(context);
            this.itemId = itemId;
            this.sourceId = sourceId;
            this.replyCommentId = replyCommentId;
        }

        @Override
        public void onNext(CommentItem commentsReplyModel) {
            // The compose view is notified first, then the cache is cleared, and only then does
            // the list view render the returned comment.
            if(sendView != null){
                sendView.dismissDialog();
                sendView.showMessage("success");
            }

            // Example: replyCommentId 0 with itemId 42 calls removeNewsComment(42), while
            // replyCommentId 7 calls removeReplyComment(7). Zero or negative counts as a top-level
            // comment.
            if(replyCommentId > 0){
                CommentCache.removeReplyComment(replyCommentId);
            }else {
                CommentCache.removeNewsComment(itemId);
            }

            if(commentListView != null){
                commentListView.dismissDialog();
                commentListView.showComment(commentsReplyModel);
            }
        }

        @Override
        protected void onRequestError(ApiException che) {
            // Both views get the same message. Only the list view's dialog is dismissed, because
            // sendView's dialog is left open on errors.
            if(sendView != null){
                sendView.showMessage(che.getDisplayMessage());
            }

            if(commentListView != null){
                commentListView.dismissDialog();
                commentListView.showMessage(che.getDisplayMessage());
            }
        }

        /**
         * Connect errors are shown to the views and the list dialog is dismissed.
         */
        @Override
        protected void onRequestFailed(ApiException ce) {
            if(sendView != null){
                sendView.showMessage(ce.getDisplayMessage());
            }

            if(commentListView != null){
                commentListView.dismissDialog();
                commentListView.showMessage(ce.getDisplayMessage());
            }
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            // Unlike the other send callbacks, code 2000 is not treated as success here; every
            // code goes to the views as a message.
            if(sendView != null){
                sendView.showMessage(ue.getDisplayMessage());
            }

            if(commentListView != null){
                commentListView.dismissDialog();
                commentListView.showMessage(ue.getDisplayMessage());
            }
        }
    }

    private final class LoadCommentsCallback extends ErrorHandlingSubscriber<CommentList> {
        protected LoadCommentsCallback(Context context) {
            super(context);
        }

        @Override
        public void onNext(CommentList comments) {
            // The dialog is dismissed before rendering, so it closes even when the list is empty.
            commentListView.dismissDialog();
            // A non-null title switches the view to reply mode, showing the title, date and total
            // count above the list.
            if(comments.getTitle() != null){
                commentListView.showReplyResult(comments.getTitle(),comments.getDate(),
                        comments.getTotalCount());
            }

            // A null list and an empty list both lead to clearComments, so the view never renders
            // zero rows.
            if(comments.getCommentList() != null && comments.getCommentList().size() > 0 ){
                commentListView.renderComments(comments.getCommentList());
            }else {
                commentListView.clearComments();
            }
        }

        @Override
        protected void onRequestError(ApiException che) {
            commentListView.dismissDialog();
            commentListView.showMessage(che.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException ce) {
            commentListView.dismissDialog();
            commentListView.showMessage(ce.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException ue) {
            commentListView.dismissDialog();
            // Code 2000 here stands for "no comments": the list is cleared and no message appears.
            if(ue.getCode() == 2000){
                commentListView.clearComments();
            }else {
                commentListView.showMessage(ue.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    }

}
