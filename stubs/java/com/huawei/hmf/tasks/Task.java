package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Huawei's Task. The stand-in SDK finishes its work before handing a task out, so a
 * task is built finished, with or without an exception; listeners hear it on the main looper.
 */
public class Task<TResult> {

    private final Exception exception;

    /**
     * A finished task; a null exception means it succeeded.
     */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
