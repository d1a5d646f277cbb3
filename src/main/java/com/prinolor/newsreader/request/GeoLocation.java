/*
 * Holds latitude and longitude as strings, exactly as given. The ofLocation factory is the only
 * code that fills them, and it sets both fields on a new instance.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class GeoLocation {
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public static GeoLocation ofLocation(String latitude, String longitude) {
        GeoLocation request = new GeoLocation();
        request.latitude = latitude;
        request.longitude = longitude;
        return request;
    }
}
