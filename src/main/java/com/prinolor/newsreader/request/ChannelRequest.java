/*
 * Paged request carrying a channel id under "cId"; the boxed Long stays null until setChannelId is
 * called.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelRequest extends PagedRequest {
    @SerializedName("cId")
    private Long channelId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}
