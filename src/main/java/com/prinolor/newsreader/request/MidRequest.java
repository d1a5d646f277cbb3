/*
 * Body carrying a single mid value, used by NewsFeedRepository.fetchDailyNews.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class MidRequest {

    @SerializedName("mid")
    private long mid;

    public MidRequest(long mid) {
        this.mid = mid;
    }
}
