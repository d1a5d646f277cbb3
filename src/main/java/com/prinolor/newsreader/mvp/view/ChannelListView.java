/*
 * Extends BaseView with calls that render tag strings, a channel list, a separate
 * recommended-channel list, and a PopWindowInfo popup.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.PopWindowInfo;

import java.util.List;

public interface ChannelListView extends BaseView {

    void renderTags(List<String> tagList);


    void renderChannelList(List<Channel> channelList);
    void renderRecommendedChannels(List<Channel> channelList);

    void showPopWindow(PopWindowInfo popupList);
}
