/*
 * Maps a page whose only own content is a NewsItem list under the "List" key, alongside the fields
 * inherited from PageRequest.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListResponse extends PageRequest {
    @SerializedName("List")
    private List<NewsItem> list;

    public List<NewsItem> getList() {
        return list;
    }

    public void setList(List<NewsItem> list) {
        this.list = list;
    }
}
