/*
 * Implements comment operations over the API wrapper and a local store. Three mutable request
 * objects act as paging cursors: one for an item's comment list, one for the user's own comments
 * and one for replies to the user. Each load method resets or advances its cursor, sends it, and
 * copies the server timestamp back into it in a doOnNext step. The cursors are plain fields, so
 * every call on one instance shares and changes them. Like state goes through the store:
 * sendLikeComment records the id with addDislike, and hasLikeComment reads it back with
 * isDisliked.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommentList;
import com.prinolor.newsreader.domain.repository.CommentRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.CommentRequest2;
import com.prinolor.newsreader.request.CommentsRequest;
import com.prinolor.newsreader.request.IdSourceRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.ReportRequest;
import com.prinolor.newsreader.request.StatusRecordRequest;
import com.prinolor.newsreader.converter2.CommentListResponse;
import com.prinolor.newsreader.converter2.CountedListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Comment仓库实现类，用于评论相关操作。
 */
public class CommentRepositoryImpl implements CommentRepository {

    private final ApiService2 apiService;
    /**
     * Cursor for loadComments. Its id, source type, page and timestamp are overwritten on each
     * call, so it always describes the most recently requested item.
     */
    private IdSourceRequest commentListParams = new IdSourceRequest();
    /**
     * Created once, so every loadComments chain reuses the same consumer, which copies the
     * response timestamp into commentListParams.
     */
    private final Consumer<CommentListResponse> commentUpdatedConsumer = response -> updateCommentCursor(response);
    /**
     * Cursor for loadMyComments. It keeps PagedRequest's default values until the first REFRESH or
     * LOAD_MORE changes them.
     */
    private PagedRequest myCommentsCursor = new PagedRequest();
    private PagedRequest replyCursor = new PagedRequest();
    private final LocalDataStore commentStore;


    @Inject
    public CommentRepositoryImpl(LocalDataStore store, ApiService2 apiService) {
        this.apiService = apiService;
        this.commentStore = store;
    }

    /**
     * Emits the store's isDisliked result for the id. If the store throws, Observable.create
     * catches the exception and routes it to onError.
     */
    private void emitLikeState(long id, ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(commentStore.isDisliked(id));
    }

    @Override
    public Observable<Boolean> hasLikeComment(long id) {
        // The store is read when the Observable is subscribed, not when this method is called,
        // because Observable.create defers the lambda until then.
        return Observable.create(emitter -> emitLikeState(id, emitter));
    }

    @Override
    public Observable<CommentItem> sendComment(long id, int sourceType, long parentId, String content, long replyUserId) {
        // All five arguments are packed into one CommentRequest2, and the API's Observable is
        // returned untouched.
        return apiService.getApiService().pubComment(CommentRequest2.create(id, sourceType, parentId, content, replyUserId));
    }

    /**
     * Runs after each comment-list response, so the next LOAD_MORE sends the server's timestamp
     * together with the incremented page number.
     */
    private void updateCommentCursor(CommentListResponse commentListResponse) throws Exception {
        commentListParams.setTimestamp(commentListResponse.getTimestamp());
    }

    @Override
    public Observable<Boolean> deleteComment(long id) {
        return apiService.getApiService().delMyComments(new CommentsRequest(id));
    }

    @Override
    public Observable<List<CommentItem>> loadMyComments(LoadMode loadMode) {
        // REFRESH restarts at page 1 with timestamp 0. LOAD_MORE only increments the page and
        // keeps the timestamp from the last response. Any other mode, such as FIRST_LOAD, leaves
        // the cursor unchanged. Example: a refresh returns timestamp T, so the next LOAD_MORE
        // sends page 2 with T.
        switch (loadMode) {
            case REFRESH:
                myCommentsCursor.setTimestamp(0L);
                myCommentsCursor.setPageNum(1);
                break;
            case LOAD_MORE:
                myCommentsCursor.setPageNum(myCommentsCursor.getPageNum() + 1);
                break;
        }


        // The timestamp is written back before the map step, so it is kept even though callers
        // only receive the list.
        return apiService.getApiService().getMyComments(myCommentsCursor).doOnNext(response -> updateMyCursor(response)).map(commentsResponse -> commentsResponse.getList());

    }

    @Override
    public Observable<CommentList> loadComments(long id, int sourceType, LoadMode loadMode) {
        // Id and source type are written before the mode switch, so every mode sends the currently
        // requested item.
        commentListParams.setSourceType(sourceType);
        commentListParams.setId(id);

        // FIRST_LOAD and REFRESH both reset the cursor to page 1 and timestamp 0. LOAD_MORE
        // increments the page and keeps the stored timestamp. Example: a first load sends page 1
        // with timestamp 0, the response carries T, and the next LOAD_MORE sends page 2 with T.
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                commentListParams.setPageNum(1);
                commentListParams.setTimestamp(0L);
                break;
            case LOAD_MORE:
                commentListParams.setPageNum(commentListParams.getPageNum() + 1);
                commentListParams.setTimestamp(commentListParams.getTimestamp());
                break;
        }

        // Each response becomes a CommentList carrying the list, date, title and total. The
        // response timestamp is kept only in the cursor.
        return apiService.getApiService().getCommentList(commentListParams)
                .doOnNext(commentUpdatedConsumer)
                .map(commentListResponse -> {
                    CommentList commentList = new CommentList();
                    commentList.setCommentList(commentListResponse.getList());
                    commentList.setDate(commentListResponse.getDate());
                    commentList.setTitle(commentListResponse.getTitle());
                    commentList.setTotalCount(commentListResponse.getTotal());
                    return commentList;
                });
    }


    @Override
    public Observable<List<CommentItem>> loadReplyMeComments(LoadMode loadMode) {
        // Applies the same reset and advance rules as loadMyComments, but on replyCursor, so
        // paging through replies does not disturb paging through the user's own comments.
        switch (loadMode) {
            case REFRESH:
                replyCursor.setTimestamp(0L);
                replyCursor.setPageNum(1);
                break;
            case LOAD_MORE:
                replyCursor.setPageNum(replyCursor.getPageNum() + 1);
                break;
        }


        return apiService.getApiService().getCommentsToMe(replyCursor)
                .doOnNext(response -> updateReplyCursor(response))
                .map(response -> response.getList());
    }


    @Override
    public Observable<String> sendLikeComment(long commentId, int sourceType) {
        // Emits the zan count from the response as a String. After the count passes through, the
        // comment id is recorded in the store. If the request fails, nothing is emitted and
        // nothing is recorded.
        return apiService.getApiService().zan(StatusRecordRequest.ofId(commentId, sourceType))
                .map(response -> response.getZanNum())
                .doOnNext(s ->
                        clearLikedComment(commentId, s));
    }

    @Override
    public Observable<String> report(long commentId, int sourceType, long youCommentId, String content) {
        // The API Observable is returned unchanged. ReportRequest.of receives the ids and the text
        // in this order.
        return apiService.getApiService().report(ReportRequest.of(commentId, sourceType,youCommentId, content));
    }

    /**
     * Keeps the reply cursor's timestamp in step with the last reply page received.
     */
    private void updateReplyCursor(CountedListResponse response) throws Exception {
        replyCursor.setTimestamp(response.getTimestamp());

    }

    private void updateMyCursor(CountedListResponse response) throws Exception {
        myCommentsCursor.setTimestamp(response.getTimestamp());
    }

    /**
     * The zan count argument is ignored; only the id reaches the store.
     */
    private void clearLikedComment(long id, String s) throws Exception {
        commentStore.addDislike(id);
    }
}
