/*
 * Creates GetReporterDetail instances for Dagger from providers of the MoreNewsRepository and the
 * two executors. Construction happens in two steps: create and the constructor capture the
 * providers, then get() resolves them and calls newInstance, which runs the use case constructor.
 * Each get() therefore builds a new object, and any sharing of the repository or executors is left
 * to the providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReporterDetail_Factory
        implements Factory<GetReporterDetail> {
    private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetReporterDetail_Factory(Provider<MoreNewsRepository> moreNewsRepositoryProvider,
                                     Provider<ThreadExecutor> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Providers are queried in the same order as the constructor parameters, repository first.
     */
    @Override
    public GetReporterDetail get() {
        return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetReporterDetail_Factory create(
            Provider<MoreNewsRepository> moreNewsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetReporterDetail_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Takes resolved dependencies directly and skips Provider lookups. get() relies on it, so both
     * paths build the use case the same way.
     */
    public static GetReporterDetail newInstance(
            MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetReporterDetail(moreNewsRepository, threadExecutor, postExecutionThread);
    }
}
