/*
 * Maps a page of CommunityNewsItem entries read from the "List" key, alongside the fields
 * inherited from PageRequest.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityNewsListResponse extends PageRequest {
    @SerializedName("List")
    private List<CommunityNewsItem> list;

    public List<CommunityNewsItem> getList() {
        return list;
    }

    public void setList(List<CommunityNewsItem> list) {
        this.list = list;
    }
}
