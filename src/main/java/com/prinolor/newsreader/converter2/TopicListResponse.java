/*
 * Maps a page of Topic entries from the "List" key; the list has a getter but no setter.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicListResponse extends PageRequest {
    @SerializedName("List")
    private List<Topic> list;

    public List<Topic> getList() {
        return list;
    }
}
