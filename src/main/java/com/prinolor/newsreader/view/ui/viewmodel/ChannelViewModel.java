/*
 * Wraps channels for a selectable list and adds a selected flag that starts false. The static
 * transform methods turn a channel list into a fresh list of wrappers, optionally marking one
 * position as selected.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.domain.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewModel {
    private Channel channel;
    private boolean isSelected=false;

    public ChannelViewModel(Channel channel){
        this.channel=channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * A null input gives an empty list rather than null, so callers can iterate the result
     * directly.
     */
    public static final List<ChannelViewModel> transform(List<Channel> channels){
        List<ChannelViewModel> channelViewModels=new ArrayList<>();
        if(channels==null){
            return channelViewModels;
        }
        for(int i=0;i<channels.size();i++){
            channelViewModels.add(new ChannelViewModel(channels.get(i)));
        }
        return channelViewModels;
    }

    /**
     * Marks only the wrapper at selectIdx: with three channels and selectIdx 1, only the second is
     * selected, and a negative or out-of-range index selects none.
     */
    public static final List<ChannelViewModel> transform(List<Channel> channels,int selectIdx){
        List<ChannelViewModel> channelViewModels=new ArrayList<>();
        if(channels==null){
            return channelViewModels;
        }
        for(int i=0;i<channels.size();i++){
            ChannelViewModel viewModel=new ChannelViewModel(channels.get(i));
            if(i==selectIdx){
                viewModel.setSelected(true);
            }
            channelViewModels.add(viewModel);
        }
        return channelViewModels;
    }
}
