/*
 * Immutable body that sends a channel id as cId together with an attention flag. It is built only
 * through of, and the isSelected int goes out unchanged under attention.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class AttentionRequest {

    @SerializedName("cId")
    private long channelId;

    @SerializedName("attention")
    private int attention;

    private AttentionRequest(long channelId, int isSelected) {
        this.channelId = channelId;
        this.attention = isSelected;
    }

    public static AttentionRequest of(long channelId, int isSelected){
        return new AttentionRequest(channelId, isSelected);
    }
}
