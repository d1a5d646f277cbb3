/*
 * A Channel that also carries a city name, the last channel status and nested sub-cities from the
 * "list" key. It inherits equals and hashCode, so cityName, lastChannelStatus and subCities never
 * affect comparison.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CityChannel extends Channel implements Serializable {

    public final static int STATUS_DISABLE = 0; //不显示在城市频道
    public final static int STATUS_NORMAL = 1;


    /**
     * Filled from "name", or from "location" when the JSON uses that key instead.
     */
    @SerializedName(value = "name", alternate = "location")
    private String cityName;

    /**
     * Starts at -1, which matches neither STATUS_DISABLE nor STATUS_NORMAL.
     */
    @SerializedName("channel_status")
    private int lastChannelStatus = -1;

    @SerializedName("list")
    private ArrayList<CityChannel> subCities;//下级城市


    /**
     * Sets only the city name, id and channel name; everything else takes Channel's
     * short-constructor defaults.
     */
    public CityChannel(String cityName, int channelId, String channelName) {
        super(channelId, channelName);
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getLastChannelStatus() {
        return lastChannelStatus;
    }

    public ArrayList<CityChannel> getSubCities() {
        return subCities;
    }

}
