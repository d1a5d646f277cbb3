/*
 * Paged search request with a keyword, a sort value such as TIME or RELEVANCE, and a channel
 * filter sent as a single comma-separated string.
 */
package com.prinolor.newsreader.request;

import com.prinolor.newsreader.domain.Channel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchRequest extends PagedRequest {
    public static final String TIME = "time";
    public static final String RELEVANCE = "relevance";

    @SerializedName("keyWord")
    private String keyword;
    @SerializedName("sort")
    private String sort;
    @SerializedName("channels")
    private String channels;

    public String getKeyword() {
        return keyword;
    }

    public String getSort() {
        return sort;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // Joins the channel ids with commas
    public void setChannels(List<Channel> ids) {
        // A null list leaves channels unchanged, while an empty list sets it to an empty string.
        if (ids != null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                // Adds a comma after every id except the last, so channels with ids 3, 7 and 9
                // give "3,7,9".
                b.append(ids.get(i).getChannelId() + (i == ids.size() - 1 ? "" : ","));
            }
            channels = b.toString();
        }
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
