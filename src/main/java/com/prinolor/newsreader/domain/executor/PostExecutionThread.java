/*
 * Supplies an RxJava Scheduler to use cases through one getter.
 */
package com.prinolor.newsreader.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
