/*
 * Produces GetReplyMessages for Dagger from providers of the MessageRepository, the thread
 * executor and the post-execution thread. The constructor and create only store the providers.
 * Resolution waits until get(), which passes freshly obtained values to newInstance, and
 * newInstance constructs the use case directly. Nothing is cached, so repeated get() calls yield
 * distinct use case objects.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReplyMessages_Factory
        implements Factory<GetReplyMessages> {
    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetReplyMessages_Factory(Provider<MessageRepository> messageRepositoryProvider,
                                    Provider<ThreadExecutor> threadExecutorProvider,
                                    Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Dependencies are resolved here rather than in the constructor, so no provider is consulted
     * until a use case is actually requested.
     */
    @Override
    public GetReplyMessages get() {
        return newInstance(messageRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

    public static GetReplyMessages_Factory create(
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetReplyMessages_Factory(messageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Argument order follows the GetReplyMessages constructor: repository, thread executor,
     * post-execution thread.
     */
    public static GetReplyMessages newInstance(
            MessageRepository messageRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetReplyMessages(messageRepository, threadExecutor, postExecutionThread);
    }
}
