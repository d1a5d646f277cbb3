/*
 * Provides the domain ThreadExecutor by handing a JobExecutor from the provider to
 * ApplicationModule.provideThreadExecutor. The constructor stores its executorProvider parameter
 * in the provider field, and create forwards its jobExecutorProvider argument the same way.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final ApplicationModule component;
    /**
     * Source of the JobExecutor passed to the module; it is queried on every get.
     */
    private final Provider<JobExecutor> provider;

    public ThreadExecutorFactory(ApplicationModule component,
                                 Provider<JobExecutor> executorProvider) {
        this.component = component;
        this.provider = executorProvider;
    }

    @Override
    public ThreadExecutor get() {
        // Each call fetches a JobExecutor anew. Whether executors are shared across gets is
        // decided by the provider and the component's scoping, not here.
        return provideThreadExecutor(component, provider.get());
    }

    public static ThreadExecutorFactory create(ApplicationModule component,
                                               Provider<JobExecutor> jobExecutorProvider) {
        return new ThreadExecutorFactory(component, jobExecutorProvider);
    }

    public static ThreadExecutor provideThreadExecutor(ApplicationModule component,
                                                       JobExecutor executor) {
        // The result passes through checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideThreadExecutor(executor));
    }
}
