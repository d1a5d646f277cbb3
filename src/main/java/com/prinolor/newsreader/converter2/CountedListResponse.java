/*
 * Generic page of items under "List" together with a "Count" value. Because T is erased at
 * runtime, the element type has to be given through the full parameterized type when parsing.
 * Count is a boxed Integer, so a missing key leaves it null.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountedListResponse<T> extends PageRequest {
    @SerializedName("List")
    private List<T> list;
    @SerializedName("Count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
