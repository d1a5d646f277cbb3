/*
 * BaseView extension with one call to display a MyZoneInfo.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.MyZoneInfo;

public interface MyZoneView extends BaseView {
    void showMyZone(MyZoneInfo myZoneInfo);
}
