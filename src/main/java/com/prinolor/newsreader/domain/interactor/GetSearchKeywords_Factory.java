/*
 * Builds GetSearchKeywords for Dagger from providers for the NewsRepository, the thread executor
 * and the post-execution thread. create and the constructor only store the providers. get()
 * resolves all three at call time and hands them to newInstance, which calls the use case
 * constructor, so every get() returns a new instance.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSearchKeywords_Factory
        implements Factory<GetSearchKeywords> {
    private final Provider<NewsRepository> newsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSearchKeywords_Factory(Provider<NewsRepository> newsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Providers are resolved on each call, so any singleton behaviour of the repository or
     * executors comes from their own bindings.
     */
    @Override
    public GetSearchKeywords get() {
        return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetSearchKeywords_Factory create(Provider<NewsRepository> newsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSearchKeywords_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Static constructor wrapper used by get(), and it can also be called with dependencies
     * already in hand.
     */
    public static GetSearchKeywords newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetSearchKeywords(newsRepository, threadExecutor, postExecutionThread);
    }
}
