/*
 * Dagger factory that builds AddVideoReadCount from three providers. create wraps the providers;
 * get pulls one value from each provider per call and passes them, in constructor order, to
 * newInstance, which calls the injected constructor directly. Each get therefore constructs a new
 * AddVideoReadCount; whether the dependencies are shared depends on how the providers are bound.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddVideoReadCount_Factory implements Factory<AddVideoReadCount> {
    private final Provider<NewsRepository> listRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AddVideoReadCount_Factory(Provider<NewsRepository> listRepositoryProvider,
                                    Provider<ThreadExecutor> threadExecutorProvider,
                                    Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.listRepositoryProvider = listRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static AddVideoReadCount_Factory create(
            Provider<NewsRepository> listRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AddVideoReadCount_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Static, so code holding plain dependencies can build the use case without providers;
     * argument order must match the AddVideoReadCount constructor.
     */
    public static AddVideoReadCount newInstance(
            NewsRepository newsRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new AddVideoReadCount(newsRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public AddVideoReadCount get() {
        // Providers are queried on every call and never cached in this factory.
        return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

}
