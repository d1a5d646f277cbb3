/*
 * Pages through four message-center lists against ApiService2: push history, reply comments, like
 * comments and system messages. It keeps one TypeFilterRequest cursor per list in a SparseArray
 * keyed by the type constants. Each load method resets or advances its cursor's page by LoadMode
 * and then sends it. The matching extract method runs on each response, writes the server
 * timestamp into that cursor and returns the response list. A list needs a FIRST_LOAD or REFRESH
 * before LOAD_MORE, because only those branches create its cursor.
 */
package com.prinolor.newsreader.data.repository;

import android.util.SparseArray;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MessageRepository;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.converter2.CountedListResponse;
import com.prinolor.newsreader.request.TypeFilterRequest;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MessageRepositoryImpl implements MessageRepository {
    /**
     * Keys into cursors; each list type owns exactly one cursor.
     */
    private static final int PUSH_HISTORY_TYPE = 0;
    private static final int REPLY_COMMENT_TYPE = 1;
    private static final int LIKE_COMMENT_TYPE = 2;
    private static final int SYS_MESSAGE_TYPE = 3;

    private final ApiService2 apiService;
    /**
     * One cursor per list type, created on the first FIRST_LOAD or REFRESH and reused afterwards,
     * so the page number and timestamp carry over between calls.
     */
    private SparseArray<TypeFilterRequest> cursors;

    @Inject
    public MessageRepositoryImpl(ApiService2 apiService) {
        this.apiService = apiService;
        cursors = new SparseArray<>();
    }


    @Override
    public synchronized Observable<List<MessageInfo>> loadPushHistoryList(LoadMode loadMode) {
        TypeFilterRequest request = cursors.get(PUSH_HISTORY_TYPE);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (request == null) {
                    request = TypeFilterRequest.ofDefault();
                    cursors.put(PUSH_HISTORY_TYPE, request);
                }
                // A reset starts again from page 1 with timestamp 0. For example, after pages 1 to
                // 3, a REFRESH sends page 1 with timestamp 0, and the response timestamp then
                // replaces the 0.
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                // Advances one page but keeps the timestamp written by the previous response, so
                // page 2 is requested with the timestamp returned for page 1.
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        // The map runs when a response arrives, not now, so a LOAD_MORE started before the
        // previous response arrives still sends the older timestamp.
        return apiService.getApiService().getMyPushLists(request)
                .map(result -> extractPushHistory(result));
    }

    private List extractPushHistory(CountedListResponse result) throws Exception {
        // Looks the cursor up again by type rather than using the request that was sent; the raw
        // list is passed on without checking element types.
        cursors.get(PUSH_HISTORY_TYPE).setTimestamp(result.getTimestamp());
        return result.getList();
    }

    @Override
    public Observable<List<CommentItem>> loadReplyComments(LoadMode loadMode) {
        TypeFilterRequest request = cursors.get(REPLY_COMMENT_TYPE);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (request == null) {
                    // Same flow as push history, but seeded with ofOne and sent to
                    // getMessageCenterComments.
                    request = TypeFilterRequest.ofOne();
                    cursors.put(REPLY_COMMENT_TYPE, request);
                }
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        return apiService.getApiService().getMessageCenterComments(request)
                .map(result -> extractReplyComments(result));
    }

    private List extractReplyComments(CountedListResponse result) throws Exception {
        cursors.get(REPLY_COMMENT_TYPE).setTimestamp(result.getTimestamp());
        return result.getList();
    }

    @Override
    public Observable<List<CommentItem>> loadLikeComments(LoadMode loadMode) {
        TypeFilterRequest request = cursors.get(LIKE_COMMENT_TYPE);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (request == null) {
                    // Shares the comments endpoint with reply comments; only the ofTwo seed and
                    // its own cursor set this list apart.
                    request = TypeFilterRequest.ofTwo();
                    cursors.put(LIKE_COMMENT_TYPE, request);
                }
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        return apiService.getApiService().getMessageCenterComments(request)
                .map(result -> extractLikeComments(result));
    }

    private List extractLikeComments(CountedListResponse result) throws Exception {
        cursors.get(LIKE_COMMENT_TYPE).setTimestamp(result.getTimestamp());
        return result.getList();
    }

    @Override
    public synchronized Observable<List<MessageInfo>> loadSysMessages(LoadMode loadMode) {
        TypeFilterRequest request = cursors.get(SYS_MESSAGE_TYPE);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (request == null) {
                    // Seeded with ofThree and sent to getMessageCenterInfo; like push history,
                    // this method is synchronized on the repository.
                    request = TypeFilterRequest.ofThree();
                    cursors.put(SYS_MESSAGE_TYPE, request);
                }
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        return apiService.getApiService().getMessageCenterInfo(request)
                .map(result -> extractSysMessages(result));
    }

    private List extractSysMessages(CountedListResponse result) throws Exception {
        cursors.get(SYS_MESSAGE_TYPE).setTimestamp(result.getTimestamp());
        return result.getList();
    }
}
