/*
 * Paged request carrying a mid and a channel id under "mid" and "cId"; both are boxed Longs that
 * stay null until set.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class MidChannelRequest extends PagedRequest {
    @SerializedName("mid")
    private Long mid;
    @SerializedName("cId")
    private Long channelId;

    public Long getChannelId() {
        return channelId;
    }

    public Long getMid() {
        return mid;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }
}
