/*
 * Maps two lists of GovernmentServiceItem, a "Header" list and a main "List", and exposes getters
 * only; unlike HeaderListResponse it does not extend PageRequest.
 */
package com.prinolor.newsreader.converter2;

import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovernmentServiceResponse {
    @SerializedName("Header")
    private List<GovernmentServiceItem> header;

    @SerializedName("List")
    private List<GovernmentServiceItem> list;

    public List<GovernmentServiceItem> getHeader() {
        return header;
    }

    public List<GovernmentServiceItem> getList() {
        return list;
    }
}
