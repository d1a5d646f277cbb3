/*
 * Use case that asks NewsRepository to mark a ListItem as read and exposes the repository's
 * Observable of String. The UseCase base class receives the thread executor and the post-execution
 * thread. The caller wraps the item with Param.buildParam before running it.
 */
package com.prinolor.newsreader.domain;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetReadListItem extends UseCase<String, SetReadListItem.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public SetReadListItem(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    public NewsRepository getNewsRepository() {
        return newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param params) {
        return newsRepository.setReadNews(params.listItem);
    }

    public static class Param {
        ListItem listItem;

        /**
         * Private, so code outside SetReadListItem must go through buildParam.
         */
        private Param(ListItem listItem) {
            this.listItem = listItem;
        }

        public static Param buildParam(ListItem listItem) {
            return new Param(listItem);
        }
    }
}
