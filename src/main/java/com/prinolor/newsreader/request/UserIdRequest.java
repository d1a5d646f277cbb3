/*
 * Wraps one user id under UserId. setUserId returns the same instance, so it can be chained after
 * of.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class UserIdRequest {
    @SerializedName("UserId")
    private long userId;

    public static UserIdRequest of(long userId) {
        UserIdRequest request = new UserIdRequest();
        request.userId = userId;
        return request;
    }

    public long getUserId() {
        return userId;
    }

    public UserIdRequest setUserId(long userId) {
        this.userId = userId;
        return this;
    }
}
