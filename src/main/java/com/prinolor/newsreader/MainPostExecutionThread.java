/*
 * Supplies the Android main-thread scheduler as the PostExecutionThread; one instance per injector
 * scope is built through the injected no-argument constructor.
 */
package com.prinolor.newsreader;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainPostExecutionThread implements PostExecutionThread {

    @Inject
    public MainPostExecutionThread() {}

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
