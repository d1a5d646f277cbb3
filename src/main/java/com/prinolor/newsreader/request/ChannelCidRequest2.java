/*
 * Paged request carrying a nullable channel id under cId, which is filled only through its setter.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelCidRequest2 extends PagedRequest {

    @SerializedName("cId")
    private Long channelId;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

}
