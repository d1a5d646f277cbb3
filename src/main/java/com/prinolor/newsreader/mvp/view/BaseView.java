/*
 * Common view contract: show and hide loading, show a message or a network error, dismiss a
 * dialog, and return the bound Context.
 */
package com.prinolor.newsreader.mvp.view;

import android.content.Context;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void dismissDialog();

    /**
     * 获取和当前view绑定的Context
     */
    Context getContext2();

    void showNetworkError();
}
