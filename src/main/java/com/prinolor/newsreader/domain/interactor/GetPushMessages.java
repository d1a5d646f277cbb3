/*
 * Loads the push-message history list through the MessageRepository, emitting a List of
 * MessageInfo. The caller picks a LoadMode via Param.buildParam, and buildUseCaseObservable passes
 * that mode straight to loadPushHistoryList, so what each mode does is decided entirely by the
 * repository.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetPushMessages extends UseCase<List<MessageInfo>, GetPushMessages.Param> {
    private final MessageRepository listRepository;

    @Inject
    public GetPushMessages(MessageRepository listRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.listRepository = listRepository;
    }

    /**
     * param must be non-null. Its loadMode is passed on unchanged, including null if buildParam
     * was given null.
     */
    @Override
    public Observable<List<MessageInfo>> buildUseCaseObservable(Param param) {
        return this.listRepository.loadPushHistoryList(param.loadMode);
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
