/*
 * Removes collected news items through NewsRepository.unCollect and emits a String. The Param
 * wraps a list of ListItem built through buildParam, and buildUseCaseObservable passes that list
 * to the repository.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class UnCollectArticle extends UseCase<String, UnCollectArticle.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public UnCollectArticle(NewsRepository newsRepository,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        return this.newsRepository.unCollect(param.newsItems);
    }

    public static class Param {
        /**
         * Package-private, and it holds the caller's list by reference rather than a copy. Changes
         * made to that list after buildParam are seen when buildUseCaseObservable runs.
         */
        List<ListItem> newsItems;

        private Param(List<ListItem> newsItems) {
            this.newsItems = newsItems;
        }

        public static UnCollectArticle.Param buildParam(List<ListItem> newsItems) {
            return new UnCollectArticle.Param(newsItems);
        }

    }
}
