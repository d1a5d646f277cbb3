/*
 * Use case that asks NewsRepository.checkNewsContentUpdate about one news id and a timestamp and
 * returns its Observable of NewsItem unchanged. Callers pack the two values through
 * Param.buildParam; the executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CheckNewsContentUpdate extends UseCase<NewsItem, CheckNewsContentUpdate.Param> {

    private final NewsRepository newsRepository;


    @Inject
    public CheckNewsContentUpdate(NewsRepository newsRepository,
                                  ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<NewsItem> buildUseCaseObservable(final Param param) {
        // Both fields are boxed Longs handed over without unboxing, so nulls reach the repository
        // rather than failing here; only a null param fails at this line.
        return this.newsRepository.checkNewsContentUpdate(param.newsId, param.timestamp);
    }

    public static class Param {
        private Long newsId;
        private Long timestamp;

        private Param(Long newsId, Long timestamp) {
            this.newsId = newsId;
            this.timestamp = timestamp;
        }

        public static Param buildParam(Long newsId, Long timestamp) {
            return new Param(newsId, timestamp);
        }
    }
}
