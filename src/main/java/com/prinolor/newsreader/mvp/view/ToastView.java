/*
 * BaseView extension that shows a status either as text or as an int code.
 */
package com.prinolor.newsreader.mvp.view;

public interface ToastView extends BaseView {
    void showStatusText(String message);
    void showStatusCode(int code);
}
