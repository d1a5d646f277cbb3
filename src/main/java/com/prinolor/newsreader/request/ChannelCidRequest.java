/*
 * Paged request whose nullable channel id, serialized as cId, is given at construction and can be
 * replaced later through setChannelId.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelCidRequest extends PagedRequest {

    @SerializedName("cId")
    private Long channelId;

    public ChannelCidRequest(Long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

}
