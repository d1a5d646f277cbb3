/*
 * Sends a like or attitude change for a post through NewsRepository.sendLikeArticle and emits the
 * repository's String reply. The input is a post id, a source type and an integer attitude status,
 * built into a Param by buildParam. The threading objects are handed to the UseCase superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendLikeArticle extends UseCase<String,SendLikeArticle.Param> {
    private final NewsRepository newsRepository;

    @Inject
    public SendLikeArticle(NewsRepository newsRepository, ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(SendLikeArticle.Param param) {
        // sourceType and attitudeStatus are both ints, so swapping them compiles. The order pid,
        // sourceType, attitudeStatus must stay the same in the builder, the constructor and this
        // call.
        return newsRepository.sendLikeArticle(param.pid,param.sourceType,param.attitudeStatus);
    }

    public static class Param {
        private long pid;
        private int sourceType;
        private int attitudeStatus;

        private Param(long pid,int sourceType,int attitudeStatus) {
            this.pid = pid;
            this.sourceType = sourceType;
            this.attitudeStatus = attitudeStatus;
        }

        public static SendLikeArticle.Param buildParam(long pid, int sourceType,int attitudeStatus) {
            return new SendLikeArticle.Param(pid,sourceType,attitudeStatus);
        }
    }
}
