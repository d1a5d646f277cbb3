/*
 * Builds GetPopupWindowInfo through Dagger's Factory interface from providers of the news
 * repository and the two executors. create stores the providers, and get() resolves each one at
 * call time and delegates to newInstance. newInstance is a plain constructor call, so every get()
 * returns a fresh use case object.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPopupWindowInfo_Factory
        implements Factory<GetPopupWindowInfo> {
    private final Provider<NewsRepository> newsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPopupWindowInfo_Factory(Provider<NewsRepository> newsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call re-queries all three providers, so whether the repository or executors are shared
     * is decided by those providers, not by this factory.
     */
    @Override
    public GetPopupWindowInfo get() {
        return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetPopupWindowInfo_Factory create(Provider<NewsRepository> newsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetPopupWindowInfo_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Takes already resolved dependencies and bypasses Provider lookups entirely.
     */
    public static GetPopupWindowInfo newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetPopupWindowInfo(newsRepository, threadExecutor, postExecutionThread);
    }
}
