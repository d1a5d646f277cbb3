/*
 * Holds an access token plus a cookie key and value, parsed from snake_case JSON keys. The getters
 * and setters store and return them unchanged.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Token access class
 */
public class YouZanToken {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * cookieKey and cookieValue are separate fields. Nothing here joins them into one cookie
     * string or checks that both are set.
     */
    @SerializedName("cookie_key")
    private String cookieKey;
    @SerializedName("cookie_value")
    private String cookieValue;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
