/*
 * BaseView extension with a single call to set a toggled flag.
 */
package com.prinolor.newsreader.mvp.view;

public interface ToggleView extends BaseView {
    void setToggled(boolean toggled);
}
