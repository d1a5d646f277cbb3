/*
 * Dagger factory for MainPostExecutionThread: the factory itself is a lazily initialized singleton
 * held in a nested class, while get() builds a new MainPostExecutionThread on each call.
 */
package com.prinolor.newsreader;

public final class MainPostExecutionThreadFactory implements dagger.internal.Factory<MainPostExecutionThread> {
    private static final class SingletonHolder {
        private static final MainPostExecutionThreadFactory instance = new MainPostExecutionThreadFactory();
    }
    public static MainPostExecutionThreadFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static MainPostExecutionThread createPostExecutionThread() {
        return new MainPostExecutionThread();
    }

    @Override
    public MainPostExecutionThread get() {
        return createPostExecutionThread();
    }
}
