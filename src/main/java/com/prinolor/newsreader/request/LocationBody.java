/*
 * Immutable pair of latitude and longitude strings, set once by the constructor and serialized
 * under matching keys.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class LocationBody {

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public LocationBody(String latitude, String longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
