/*
 * Dagger factory for JobExecutor: one shared ModelProvider, created lazily through the holder
 * class, returns a new JobExecutor on every get() instead of caching one.
 */
package com.prinolor.newsreader.data.executor;

import dagger.internal.Factory;

public final class ModelProvider implements Factory<JobExecutor> {

    private static final class SingletonHolder{
        private static final ModelProvider INSTANCE = new ModelProvider();
    }

    public static ModelProvider getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public static JobExecutor createModel(){
        return new JobExecutor();
    }

    @Override
    public JobExecutor get() {
        return createModel();
    }
}
