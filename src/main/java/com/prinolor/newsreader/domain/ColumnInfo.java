/*
 * Gson model of a column header: a link, a background image and a description. The link has only a
 * getter, so it is set only from JSON.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

public class ColumnInfo {
    @SerializedName("url")
    private String columnLink;
    @SerializedName("background")
    private String bgImg;
    @SerializedName("desc")
    private String des;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getColumnLink() {
        return columnLink;
    }

}
