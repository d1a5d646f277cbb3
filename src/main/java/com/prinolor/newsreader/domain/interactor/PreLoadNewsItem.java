/*
 * Asks NewsRepository.preLoad for a single NewsItem identified by a news id, a post id and a
 * source type, and returns that Observable. The constructor hands the thread executor and
 * post-execution thread to the UseCase superclass. Callers build the input with Param.buildParam,
 * because Param's constructor is private.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PreLoadNewsItem extends UseCase<NewsItem, PreLoadNewsItem.Param> {

    private final NewsRepository newsRepository;


    @Inject
    public PreLoadNewsItem(NewsRepository newsRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }



    @Override
    public Observable<NewsItem> buildUseCaseObservable(Param param) {
        // Returns the repository's Observable unchanged. A null param throws NullPointerException
        // here, while null boxed ids are passed on unchecked.
        return newsRepository.preLoad(param.newsId,param.postId,param.sourceType);
    }

    public static class Param {
        /**
         * Boxed types let any of the three values be null, unlike the primitive ids used by the
         * other use cases here.
         */
        private Long newsId;
        private Long postId;
        private Integer sourceType;

        private Param(Long newsId,Long postId,Integer sourceType) {
            this.newsId = newsId;
            this.postId = postId;
            this.sourceType = sourceType;
        }

        public static Param buildParam(Long newsId,Long postId,Integer sourceType) {
            return new Param(newsId,postId,sourceType);
        }
    }

    /**
     * Overrides the package-private UseCase hook so that it answers false for this use case.
     */
    @Override
    boolean isObserverOnMainThread() {
        return false;
    }
}
