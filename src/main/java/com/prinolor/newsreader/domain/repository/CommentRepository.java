/*
 * Declares comment operations on news items as RxJava Observables: paging comment lists with a
 * LoadMode, sending, liking, reporting and deleting comments, and listing the user's own comments
 * and replies to them.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommentList;

import io.reactivex.Observable;

import java.util.List;

public interface CommentRepository {

    Observable<CommentList> loadComments(long newsId, int commentType, LoadMode loadMode);

    /**
     * Emits the created CommentItem rather than a status string.
     */
    Observable<CommentItem> sendComment(long newsId, int newsType, long parentId, String content, long userId);

    Observable<String> sendLikeComment(long commentId, int newsType);

    Observable<Boolean> hasLikeComment(long commentId);

    Observable<List<CommentItem>> loadMyComments(LoadMode loadMode);

    Observable<List<CommentItem>> loadReplyMeComments(LoadMode loadMode);

    Observable<String> report(long newsId, int newsType, long commentId, String description);

    Observable<Boolean> deleteComment(long commentId);
}
