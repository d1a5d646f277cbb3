/*
 * Request body recording a status for an item in one of two forms, each built by its own factory.
 * ofSource sends type 1 together with a source type, and ofId sends type 2 with the source type
 * left null, so the type field tells which form was built.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class StatusRecordRequest {
    public static final int TYPE_WITH_SOURCE = 1;
    public static final int TYPE_WITHOUT_SOURCE = 2;

    @SerializedName("id")
    Long id;
    @SerializedName("sourceType")
    Integer sourceType;
    @SerializedName("type")
    Integer type;
    @SerializedName("status")
    private int status;

    private StatusRecordRequest(Long id, Integer type, Integer sourceType, int status) {
        this.id = id;
        this.sourceType = sourceType;
        this.type = type;
        this.status = status;
    }

    public static StatusRecordRequest ofSource(Long scid, Integer sourceType, int status) {
        return new StatusRecordRequest(scid, TYPE_WITH_SOURCE, sourceType, status);
    }

    public static StatusRecordRequest ofId(long postId, int status) {
        return new StatusRecordRequest(postId, TYPE_WITHOUT_SOURCE, null, status);
    }
}
