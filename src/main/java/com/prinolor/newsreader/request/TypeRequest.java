/*
 * Carries one int type under the capitalized key Type. Instances come only from of.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class TypeRequest {

    @SerializedName("Type")
    private int type;

    private TypeRequest(int type) {
        this.type = type;
    }

    public static TypeRequest of(int type){
        return new TypeRequest(type);
    }
}
