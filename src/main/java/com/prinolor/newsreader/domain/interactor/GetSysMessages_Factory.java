/*
 * Supplies GetSysMessages instances from three providers held since construction: a message
 * repository, a thread executor and a post-execution thread. Each get call reads every provider
 * once and passes the values to newInstance, which calls the GetSysMessages constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSysMessages_Factory implements Factory<GetSysMessages> {
    private final Provider<MessageRepository> listRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSysMessages_Factory(
            Provider<MessageRepository> listRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.listRepositoryProvider = listRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call builds a new GetSysMessages. Java evaluates arguments left to right, so the
     * repository provider is read before the two threading providers.
     */
    @Override public GetSysMessages get() {
        return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    /**
     * Static shortcut for the constructor, taking the same three providers.
     */
    public static GetSysMessages_Factory create(
            Provider<MessageRepository> listRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSysMessages_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Builds the use case straight from dependencies the caller already holds, with no provider
     * involved.
     */
    public static GetSysMessages newInstance(MessageRepository listRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSysMessages(listRepository, threadExecutor, postExecutionThread);
    }
}
