/*
 * View contract adding an AdInfo display call and an exit call to BaseView.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.AdInfo;

public interface AdView extends BaseView {
    void showAd(AdInfo adInfo);
    void exit();
}
