/*
 * Adds one call to BaseView for displaying a CityChannel.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.CityChannel;

public interface CityChannelView extends BaseView {
    void showCityChannel(CityChannel cityChannel);
}
