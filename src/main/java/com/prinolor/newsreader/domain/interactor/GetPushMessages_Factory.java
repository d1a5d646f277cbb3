/*
 * Supplies GetPushMessages objects to the Dagger graph from providers for a MessageRepository and
 * the two executors. create captures the providers, and get() fetches one value from each and
 * forwards them to newInstance, which invokes the public constructor. listRepositoryProvider holds
 * the MessageRepository provider that feeds the constructor's listRepository parameter.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPushMessages_Factory
        implements Factory<GetPushMessages> {
    private final Provider<MessageRepository> listRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPushMessages_Factory(Provider<MessageRepository> listRepositoryProvider,
                                   Provider<ThreadExecutor> threadExecutorProvider,
                                   Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.listRepositoryProvider = listRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * No caching happens here: each call resolves all three providers again and constructs a new
     * use case.
     */
    @Override
    public GetPushMessages get() {
        return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetPushMessages_Factory create(
            Provider<MessageRepository> listRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetPushMessages_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Mirrors the constructor's argument order, so reordering the constructor parameters means
     * changing this call and get() together.
     */
    public static GetPushMessages newInstance(
            MessageRepository listRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetPushMessages(listRepository, threadExecutor, postExecutionThread);
    }
}
