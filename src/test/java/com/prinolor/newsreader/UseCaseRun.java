package com.prinolor.newsreader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinolor.newsreader.domain.interactor.UseCase;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/** Runs a use case as a presenter does and waits, on the main looper, for what reaches its observer. */
public final class UseCaseRun<T> extends DisposableObserver<T> {

    public final List<T> values = new ArrayList<>();
    public Throwable error;
    private boolean done;

    private UseCaseRun() {
    }

    public static <T, P> UseCaseRun<T> run(UseCase<T, P> useCase, P param) {
        UseCaseRun<T> run = new UseCaseRun<>();
        useCase.execute(run, param);
        long end = System.currentTimeMillis() + 10000;
        while (!run.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!run.done) {
            throw new AssertionError("the use case did not finish");
        }
        return run;
    }

    /** The one value the use case delivered; fails with the use case's error if there was one. */
    public T value() {
        if (error != null) {
            throw new AssertionError("the use case failed", error);
        }
        return values.get(values.size() - 1);
    }

    @Override
    public void onNext(T t) {
        values.add(t);
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        done = true;
    }

    @Override
    public void onComplete() {
        done = true;
    }
}
