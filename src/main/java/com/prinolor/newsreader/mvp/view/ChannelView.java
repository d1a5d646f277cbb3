/*
 * Standalone channel contract that does not extend BaseView: select a position, render selected
 * and full channel lists, and report load failure, completion or an empty state.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.Channel;

import java.util.List;

public interface ChannelView {
    void selectChannel(int position);
    void renderSelectedChannels(List<Channel> channelList);
    void renderChannels(List<Channel> channelList);
    void onLoadFailed();
    void onLoadComplete();
    void showEmptyState();
}
