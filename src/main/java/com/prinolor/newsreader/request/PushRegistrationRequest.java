/*
 * Registers a push token with its push type. The constructor takes the type before the token, the
 * reverse of the field order.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PushRegistrationRequest {
    @SerializedName("pushToken")
    private String pushToken;

    @SerializedName("pushType")
    private int pushType;

    public PushRegistrationRequest(int pushType, String pushToken) {
        this.pushToken = pushToken;
        this.pushType = pushType;
    }
}
