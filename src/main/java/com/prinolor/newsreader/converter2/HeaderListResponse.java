/*
 * Generic page holding two lists of the same element type T, one under "Header" and one under
 * "List", plus the fields inherited from PageRequest. Since T is erased, parsing needs the full
 * parameterized type.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.converter.model.PageRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderListResponse<T> extends PageRequest {
    @SerializedName("Header")
    private List<T> header;
    @SerializedName("List")
    private List<T> list;

    public List<T> getHeader() {
        return header;
    }

    public List<T> getList() {
        return list;
    }

    public void setHeader(List<T> header) {
        this.header = header;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
