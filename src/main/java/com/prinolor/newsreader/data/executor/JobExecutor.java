/*
 * Runs each Runnable given to execute on one shared thread pool with three core threads and at
 * most five, where threads above the core are dropped after ten idle seconds. Because the queue is
 * unbounded, tasks beyond the three running ones wait in it rather than starting extra threads.
 */
package com.prinolor.newsreader.data.executor;

import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the use cases' work on a pool of background threads.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    public JobExecutor() {
        this.threadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        this.threadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Names threads android_0, android_1 and so on, in the order they are created.
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
