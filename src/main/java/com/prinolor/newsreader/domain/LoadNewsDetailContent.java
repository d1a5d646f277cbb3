/*
 * Builds the observable for one news item's detail content by passing the three values of a Param
 * straight to NewsRepository.preLoad. The thread executor and post-execution thread go only to the
 * UseCase superclass. Callers must create Param through buildParam, because its constructor is
 * private.
 */
package com.prinolor.newsreader.domain;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoadNewsDetailContent extends UseCase<NewsItem, LoadNewsDetailContent.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public LoadNewsDetailContent(NewsRepository newsRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<NewsItem> buildUseCaseObservable(Param param) {
        // Param must not be null, since its fields are read directly. Its fields may be null, and
        // they reach the repository unchanged because no check is made here.
        return this.newsRepository.preLoad(param.newsId, param.postId, param.sourceType);
    }

    public static class Param {
        private Long newsId;

        private Long postId;

        private Integer sourceType;

        private Param(Long newsId, Long postId, Integer sourceType) {
            this.newsId = newsId;
            this.postId = postId;
            this.sourceType = sourceType;
        }

        /**
         * Static factory that is the only way to create a Param from outside; it stores the three
         * arguments as given.
         */
        public static Param buildParam(Long newsId, Long postId, Integer sourceType) {
            return new Param(newsId, postId, sourceType);
        }

    }

}
