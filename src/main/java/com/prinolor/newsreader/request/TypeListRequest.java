/*
 * Paged request tagged with a type string. TYPE_HOME and TYPE_LIST are the two predefined values,
 * but the constructor and setter accept any string.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class TypeListRequest extends PagedRequest {

    public static final String TYPE_HOME = "home";
    public static final String TYPE_LIST = "list";
    @SerializedName("type")
    private String type;

    public TypeListRequest(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
