/*
 * Request body holding one channel id under "cId"; the constructor is private, so create is the
 * only way to build one.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelIdRequest {
    @SerializedName("cId")
    private long channelId;

    private ChannelIdRequest(long channelId) {
        this.channelId = channelId;
    }

    public static ChannelIdRequest create(long channelId) {
        return new ChannelIdRequest(channelId);
    }

}
