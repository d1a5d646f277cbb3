/*
 * Paged request that adds a nullable column tag id, serialized as columnTagId, to the inherited
 * paging fields.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ColumnTagRequest extends PagedRequest {

    @SerializedName("columnTagId")
    private Long columnTagId;

    public Long getColumnTagId() {
        return columnTagId;
    }

    public void setColumnTagId(Long columnTagId) {
        this.columnTagId = columnTagId;
    }

}
