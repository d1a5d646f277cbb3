/*
 * BaseView extension with one call to display a HomeConfig.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.HomeConfig;

public interface HomeConfigView extends BaseView {

    void showHomeConfig(HomeConfig homeConfig);
}
