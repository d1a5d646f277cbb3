/*
 * Paged request with a primitive channel id under cId, so an id that is never set is sent as 0
 * rather than left out.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ChannelCidPagedRequest extends PagedRequest {

    @SerializedName("cId")
    private long channelId;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

}
