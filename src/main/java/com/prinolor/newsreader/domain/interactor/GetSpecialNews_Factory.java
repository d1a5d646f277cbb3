/*
 * Supplies GetSpecialNews objects to Dagger from providers of the MoreNewsRepository and the two
 * executors. The constructor or create stores the providers. get() resolves each of them at call
 * time and forwards the values to newInstance, which simply runs the use case constructor. No
 * instance is cached, so each get() yields a separate use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSpecialNews_Factory
        implements Factory<GetSpecialNews> {
    private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSpecialNews_Factory(Provider<MoreNewsRepository> moreNewsRepositoryProvider,
                                  Provider<ThreadExecutor> threadExecutorProvider,
                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * All three providers are consulted on every call, in constructor-parameter order.
     */
    @Override
    public GetSpecialNews get() {
        return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetSpecialNews_Factory create(
            Provider<MoreNewsRepository> moreNewsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSpecialNews_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Kept in step with the GetSpecialNews constructor, so changing that constructor's parameters
     * requires changing this method and get() together.
     */
    public static GetSpecialNews newInstance(
            MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSpecialNews(moreNewsRepository, threadExecutor, postExecutionThread);
    }
}
