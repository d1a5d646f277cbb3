/*
 * Response envelope with a numeric Code and a ResultMsg; JsonResponseBodyConverter treats Code 0
 * as success.
 */
package com.prinolor.newsreader.converter2;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("Code")
    private int code;

    @SerializedName("ResultMsg")
    private String resultMsg;

    public int getCode() {
        return code;
    }


    public String getResultMsg() {
        return resultMsg;
    }
}
