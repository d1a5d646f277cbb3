/*
 * Shows UpdateInfo with an autoInstall flag and signals dismissal through onUpdateDismissed.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.UpdateInfo;

public interface UpdateView extends BaseView {
    void showUpdate(UpdateInfo updateInfo,boolean autoInstall);

    void onUpdateDismissed();
}
