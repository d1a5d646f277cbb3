/*
 * Request body sending two time strings, one for the navigation-bar configuration and one for the
 * tab-bar configuration, the two sections whose entries in AppConfigResponse each carry a time
 * field.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ConfigTimeRequest {
    @SerializedName("navigation_bar_conf_time")
    private String navigationBarConfTime;
    @SerializedName("tab_bar_conf_time")
    private String tabBarConfTime;

    /**
     * Stores both arguments as given, including null.
     */
    public static ConfigTimeRequest create(String navigationBarConfTime,
                                           String tabBarConfTime) {
        ConfigTimeRequest saveReadRequest = new ConfigTimeRequest();
        saveReadRequest.navigationBarConfTime = navigationBarConfTime;
        saveReadRequest.tabBarConfTime = tabBarConfTime;
        return saveReadRequest;
    }
}
