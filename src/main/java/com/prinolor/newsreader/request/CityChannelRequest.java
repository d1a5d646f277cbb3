package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the channel of a city. channelId is boxed and may be null.
 */
public class CityChannelRequest {
    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("channelId")
    private Integer channelId;

    public CityChannelRequest(String province, String city, Integer channelId) {
        this.province = province;
        this.city = city;
        this.channelId = channelId;
    }
}
