package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's OnCompleteListener: hears that a Task has finished.
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
