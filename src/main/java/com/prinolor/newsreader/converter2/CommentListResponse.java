/*
 * Maps a page of comments together with the page's date, title and total, all read from
 * capitalized JSON keys, on top of the fields inherited from PageRequest.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.CommentItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListResponse extends PageRequest {
    @SerializedName("List")
    private List<CommentItem> list;
    @SerializedName("Date")
    private String date;
    @SerializedName("Title")
    private String title;
    /**
     * Kept as a String, so callers have to parse it before using it as a number.
     */
    @SerializedName("Total")
    private String total;

    public List<CommentItem> getList() {
        return list;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }
}
