/*
 * Request body holding a single user id under "userId", set only by the constructor.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class UserIdRequest2 {
    @SerializedName("userId")
    private long userId;

    public UserIdRequest2(long userId) {
        this.userId = userId;
    }
}
