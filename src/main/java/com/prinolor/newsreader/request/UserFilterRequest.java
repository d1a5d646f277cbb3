/*
 * Paged request carrying a filter int and a user id; both are primitives, so a value that is never
 * set is sent as 0.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class UserFilterRequest extends PagedRequest {
    @SerializedName("filter")
    int filter;
    @SerializedName("userId")
    private long userId;


    public int getFilter() {
        return filter;
    }

    public long getUserId() {
        return userId;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
