/*
 * Subscribes to or unsubscribes from news through NewsRepository.subscribeNews and emits a String.
 * One use case covers both directions: the Param's isSubscribe flag picks which one, and pid and
 * sourceType are passed along unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SubscribeArticle extends UseCase<String, SubscribeArticle.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public SubscribeArticle(NewsRepository newsRepository,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // Param values go out in the order isSubscribe, pid, sourceType; any change here must
        // follow the repository method's parameter order.
        return this.newsRepository.subscribeNews(param.isSubscribe, param.pid, param.sourceType);
    }

    public static class Param {
        private boolean isSubscribe;
        private long pid;
        private int sourceType;

        private Param(boolean isSubscribe, long pid, int sourceType) {
            this.isSubscribe = isSubscribe;
            this.pid = pid;
            this.sourceType = sourceType;
        }

        /**
         * The only way for code outside this class to make a Param, because the constructor is
         * private.
         */
        public static Param buildParam(boolean isSubscribe, long pid, int sourceType) {
            return new Param(isSubscribe, pid, sourceType);
        }

    }
}
