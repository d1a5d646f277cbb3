/*
 * Paged request that adds a nullable channel id, serialized as cId, to the inherited page number
 * and timestamp.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelCidFilterRequest extends PagedRequest {

    @SerializedName("cId")
    private Long channelId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

}
