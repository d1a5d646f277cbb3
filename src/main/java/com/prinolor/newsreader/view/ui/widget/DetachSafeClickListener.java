/*
 * Dialog click listener that forwards each click to a wrapped listener until the dialog's window
 * detaches. After that it drops the wrapped listener, so the dialog no longer references it and
 * later clicks do nothing. Create it with wrap, give it to the dialog, and call
 * clearOnWindowDetach once the dialog exists.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * 包装OnClickListener，对话框窗口detach后置空被包装的listener。
 */
public final class DetachSafeClickListener implements DialogInterface.OnClickListener {

    private DialogInterface.OnClickListener delegate;

    private DetachSafeClickListener(DialogInterface.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    public static DetachSafeClickListener wrap(DialogInterface.OnClickListener onClickListener) {
        return new DetachSafeClickListener(onClickListener);
    }

    /**
     * Uses a window attach listener, which needs API 18; getWindow() must return a window, so call
     * this after the dialog is created.
     */
    @TargetApi(18)
    public void clearOnWindowDetach(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                delegate = null;
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }
}
