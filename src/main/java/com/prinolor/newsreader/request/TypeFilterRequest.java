package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged request with a type and a filter. ofOne, ofTwo and ofThree set the filter to 1, 2 or 3 and
 * leave type null. ofDefault sets type to 2 and leaves filter null.
 */
public class TypeFilterRequest extends PagedRequest {

    @SerializedName("type")
    Integer type;

    @SerializedName("filter")
    Integer filter;

    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    private static final int VALUE_ONE = 1;

    public static TypeFilterRequest ofTwo() {
        return new TypeFilterRequest(VALUE_TWO);
    }

    public static TypeFilterRequest ofThree() {
        return new TypeFilterRequest(VALUE_THREE);
    }

    private TypeFilterRequest() {
        this.type = 2;
    }

    public static TypeFilterRequest ofDefault(){
        return new TypeFilterRequest();
    }

    public static TypeFilterRequest ofOne(){
        return new TypeFilterRequest(VALUE_ONE);
    }

    /**
     * Reads a null filter as 0, as for an instance built by ofDefault.
     */
    public int getFilter() {
        return filter == null ? 0 : filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    private TypeFilterRequest(int filter) {
        this.filter = filter;
    }
}
