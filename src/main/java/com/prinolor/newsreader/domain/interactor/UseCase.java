package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every use case: builds the use case's Observable, runs it on the thread executor and
 * delivers its results on the post-execution thread to the observer given to execute.
 *
 * @param <T> type of the results
 * @param <Params> type of the argument that execute takes
 */
public abstract class UseCase<T, Params> {

    protected final ThreadExecutor threadExecutor;
    protected final PostExecutionThread postExecutionThread;
    protected final CompositeDisposable disposables;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds the Observable that execute runs.
     */
    protected abstract Observable<T> buildUseCaseObservable(Params params);

    /**
     * Runs the use case; the observer stays subscribed until it completes, fails or dispose is called.
     */
    public void execute(DisposableObserver<T> observer, Params params) {
        Observable<T> observable = this.buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor));
        if (isObserverOnMainThread()) {
            observable = observable.observeOn(postExecutionThread.getScheduler());
        }
        addDisposable(observable.subscribeWith(observer));
    }

    /**
     * Disposes every running execution; executions started later are disposed at once.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Disposes the running executions and keeps the use case ready for new ones.
     */
    public void clear() {
        disposables.clear();
    }

    /**
     * Whether results reach the observer on the post-execution thread; otherwise they arrive on the
     * thread executor.
     */
    boolean isObserverOnMainThread() {
        return true;
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
