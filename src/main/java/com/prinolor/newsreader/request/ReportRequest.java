/*
 * Report body that names the reported item by id and source type, with a reason and, for a
 * comment, its comment id. of takes primitives and puts the comment id before the reason.
 * ofNoComment accepts boxed values and leaves commentId null, so it is left out of the JSON under
 * Gson's default settings.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {

    @SerializedName("id")
    private Long id;

    @SerializedName("sourceType")
    private Integer sourceType;

    @SerializedName("reason")
    private String reason;

    @SerializedName("commentId")
    private Long commentId;

    private ReportRequest(Long id, Integer sourceType, String reason, Long commentId) {
        this.id = id;
        this.sourceType = sourceType;
        this.reason = reason;
        this.commentId = commentId;
    }

    public static ReportRequest of(long id, int sourceType, long commentId, String reason) {
        return new ReportRequest(id, sourceType, reason, commentId);
    }

    public static ReportRequest ofNoComment(Long id, Integer sourceType, String reason) {
        return new ReportRequest(id, sourceType, reason, null);
    }
}
