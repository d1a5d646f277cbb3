/*
 * Adds exit and publish callbacks to the BaseView contract.
 */
package com.prinolor.newsreader.mvp.view;

public interface ExitableView extends BaseView  {
    void exit();
    void onPublish();
}
