/*
 * Carries the single "zan_num" value as a String, with a getter and a setter.
 */
package com.prinolor.newsreader.converter2;

import com.google.gson.annotations.SerializedName;

public class ZanNumResponse {
    @SerializedName("zan_num")
    private String zanNum;

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }
}
