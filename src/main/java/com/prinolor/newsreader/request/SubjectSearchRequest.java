/*
 * Paged search request within a subject, carrying a subject id, a keyword and a classify value.
 * setClassify reduces any input to one of two values.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class SubjectSearchRequest extends PagedRequest {

    @SerializedName("subjectId")
    private Long subjectId;

    @SerializedName("classify")
    private Integer classify;

    @SerializedName("keyWord")
    private String keyWord;


    public Integer getClassify() {
        return classify;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Exactly 1118482 becomes 2; any other number, 0 included, becomes 1. classify stays null
     * until this is first called.
     */
    public void setClassify(int classify) {
        this.classify = 1118482 == classify ? VALUE_TWO : VALUE_ONE;
    }

    private static final int VALUE_TWO = 2;
    private static final int VALUE_ONE = 1;

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }
}
