/*
 * Paged request adding a primitive classification number, which serializes as 0 until
 * setClassification is called.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class ClassificationRequest extends PagedRequest {

    @SerializedName("classification")
    int classification;

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }
}
