/*
 * Loads reply comments through MessageRepository.loadReplyComments, emitting a List of
 * CommentItem. It has the same shape as GetReplyMeComments but reads from the message repository.
 * The caller passes a LoadMode inside Param, and buildUseCaseObservable forwards it unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetReplyMessages extends UseCase<List<CommentItem>, GetReplyMessages.Param>{
    private final MessageRepository messageRepository;

    @Inject
    public GetReplyMessages(MessageRepository messageRepository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.messageRepository = messageRepository;
    }

    /**
     * A null param throws NullPointerException when loadMode is read, while a null loadMode itself
     * is forwarded as is.
     */
    @Override
    public Observable<List<CommentItem>> buildUseCaseObservable(Param param) {
        return this.messageRepository.loadReplyComments(param.loadMode);
    }

    public static class Param {
        private LoadMode loadMode;

        private Param(LoadMode loadMode) {
            this.loadMode = loadMode;
        }

        public static Param buildParam(LoadMode loadMode) {
            return new Param(loadMode);
        }
    }
}
