/*
 * Paged request that adds workPartId and directAreaId to the inherited timestamp and page number.
 * Both are boxed Integers, so an unset one stays null and, under Gson's default settings, is left
 * out of the JSON.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class AreaRequest extends PagedRequest {

    @SerializedName("workPartId")
    private Integer workPartId;

    @SerializedName("directAreaId")
    private Integer directAreaId;

    public Integer getWorkPartId() {
        return workPartId;
    }

    public Integer getDirectAreaId() {
        return directAreaId;
    }

    public void setWorkPartId(Integer workPartId) {
        this.workPartId = workPartId;
    }

    public void setDirectAreaId(Integer directAreaId) {
        this.directAreaId = directAreaId;
    }
}
