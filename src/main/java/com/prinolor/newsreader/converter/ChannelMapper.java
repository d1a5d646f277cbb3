package com.prinolor.newsreader.converter;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.localdb.entity.ChannelBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only conversion between Channel and ChannelBean. The column list is stored as one JSON
 * string, not as separate rows.
 */
public final class ChannelMapper {
    
    // Convert from Channel (domain model) to ChannelBean (database entity)
    public static ChannelBean toEntity(Channel channel) {
        // The id argument is always null, so a bean built here never carries an id from the
        // Channel. A null column list stays null rather than becoming the text "null".
        return new ChannelBean(
                null,
                channel.getChannelId(),
                channel.getChannelName(),
                channel.getType(),
                channel.getChannelUrl(),
                channel.getHeadShowType(),
                channel.getColumnList() != null ? GsonProvider.getGson().toJson(channel.getColumnList()) : null,
                channel.isSelected());
    }
    
    // Convert from ChannelBean (database entity) to Channel (domain model)
    public static Channel toChannel(ChannelBean channelBean) {
        // The icon column is parsed as a JSON list of Channel. A null icon gives a null list.
        return new Channel(
                channelBean.getType(),
                channelBean.getName(),
                channelBean.getOrder(),
                channelBean.getUrl(),
                channelBean.getPosition(),
                channelBean.getIcon() != null ? 
                    GsonProvider.getGson().fromJson(channelBean.getIcon(), 
                        new TypeToken<List<Channel>>(){}.getType()) : null,
                channelBean.isVisible());
    }
    
    // Helper method to convert a list of ChannelBeans to a list of Channels
    public static List<Channel> toChannels(List<ChannelBean> channelBeans) {
        // Keeps input order. An empty list gives a new empty list, and a null list throws
        // NullPointerException.
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < channelBeans.size(); i++) {
            channels.add(toChannel(channelBeans.get(i)));
        }
        return channels;
    }
    
    // Helper method to convert a list of Channels to a list of ChannelBeans
    public static List<ChannelBean> toEntities(List<Channel> channels) {
        List<ChannelBean> channelBeans = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            channelBeans.add(toEntity(channels.get(i)));
        }
        return channelBeans;
    }
}
