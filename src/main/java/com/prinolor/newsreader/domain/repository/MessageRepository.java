/*
 * Declares paged loads, each driven by a LoadMode, for system messages, liked comments, reply
 * comments and push history, returned as RxJava Observables of lists.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.MessageInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MessageRepository {

    Observable<List<MessageInfo>> loadSysMessages(LoadMode loadMode);

    Observable<List<CommentItem>> loadLikeComments(LoadMode loadMode);

    Observable<List<CommentItem>> loadReplyComments(LoadMode loadMode);

    Observable<List<MessageInfo>> loadPushHistoryList(LoadMode loadMode);
}
