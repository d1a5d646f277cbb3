/*
 * Loads a further batch of topics as a list of NewsItem by delegating to
 * MoreNewsRepository.loadMoreTopics. The executor and post-execution thread go straight to the
 * UseCase base class. This class only keeps the repository and turns a Param into the repository
 * call.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc: 获取加载更多的话题
 */
public class GetTopics extends UseCase<List<NewsItem>, GetTopics.Param> {
    private final MoreNewsRepository moreNewsRepository;

    @Inject
    public GetTopics(MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.moreNewsRepository = moreNewsRepository;
    }

    @Override
    public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
        // The load mode and cId are forwarded unchanged. A null Param throws a
        // NullPointerException at the field access.
        return this.moreNewsRepository.loadMoreTopics(param.loadMode, param.cId);
    }

    /**
     * Only buildParam can create it, because the constructor is private. The outer class reads the
     * private fields directly, which Java allows for nested classes.
     */
    public static class Param {
        private LoadMode loadMode;
        private long cId;

        private Param(LoadMode loadMode, long cId) {
            this.loadMode = loadMode;
            this.cId = cId;
        }

        public static Param buildParam(LoadMode loadMode, long cId) {
            return new Param(loadMode, cId);
        }
    }
}
