/*
 * Loads the full detail of one news post as an observable NewsItem by handing a post id and a
 * source type to the NewsRepository. The UseCase superclass receives the two executors. Callers
 * build a Param with buildParam before executing, and buildUseCaseObservable only forwards its
 * fields to the repository.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetNewsDetail extends UseCase<NewsItem, GetNewsDetail.Param> {
    private final NewsRepository newsRepository;

    @Inject
    public GetNewsDetail(NewsRepository newsRepository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<NewsItem> buildUseCaseObservable(GetNewsDetail.Param param) {
        return this.newsRepository.loadNewsDetail(param.postId, param.sourceType);
    }

    public static class Param {
        private long postId;
        private int sourceType;

        /**
         * postId arrives as a boxed Long and is unboxed into the primitive field, so a null id
         * throws NullPointerException here rather than reaching the repository.
         */
        private Param(Long postId, int sourceType) {
            this.postId = postId;
            this.sourceType = sourceType;
        }

        public static Param buildParam(Long postId, int sourceType) {
            return new Param(postId, sourceType);
        }
    }
}
