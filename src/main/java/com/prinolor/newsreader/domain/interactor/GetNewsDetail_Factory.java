/*
 * Creates GetNewsDetail instances for Dagger by pulling a repository and both executors from their
 * Providers. create wraps the three providers in a factory. Each get() asks every provider for a
 * value and passes them to newInstance, which calls the injected constructor, so a new use case is
 * built per get() unless the providers themselves cache.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewsDetail_Factory
        implements Factory<GetNewsDetail> {
    private final Provider<NewsRepository> newsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetNewsDetail_Factory(Provider<NewsRepository> newsRepositoryProvider,
                                 Provider<ThreadExecutor> threadExecutorProvider,
                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Providers are read in constructor-parameter order: repository, then thread executor, then
     * post-execution thread.
     */
    @Override
    public GetNewsDetail get() {
        return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetNewsDetail_Factory create(
            Provider<NewsRepository> newsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetNewsDetail_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Static entry point, so callers holding concrete dependencies can build the use case without
     * wrapping them in Providers.
     */
    public static GetNewsDetail newInstance(
            NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetNewsDetail(newsRepository, threadExecutor, postExecutionThread);
    }
}
