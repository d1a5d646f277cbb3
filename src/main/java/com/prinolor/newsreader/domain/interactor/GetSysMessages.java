/*
 * Loads the system message list through MessageRepository.loadSysMessages as a List of
 * MessageInfo. It shares the repository type and the Param shape with GetPushMessages and differs
 * only in which repository method it calls. The LoadMode inside Param is forwarded unchanged.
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

public class GetSysMessages extends UseCase<List<MessageInfo>, GetSysMessages.Param> {
    private final MessageRepository listRepository;

    @Inject
    public GetSysMessages(MessageRepository listRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.listRepository = listRepository;
    }

    @Override
    public Observable<List<MessageInfo>> buildUseCaseObservable(Param param) {
        return this.listRepository.loadSysMessages(param.loadMode);
    }

    /**
     * Holds only the LoadMode. The private constructor forces creation through buildParam, and the
     * enclosing class reads the field directly.
     */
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
