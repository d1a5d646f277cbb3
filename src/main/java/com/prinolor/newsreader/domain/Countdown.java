/*
 * Carries the settings for a countdown interstitial: a target time, three colour strings, a
 * background image and a page address. All are bound to JSON keys for Gson, and the class is
 * Serializable so it can travel through Java serialization.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Countdown implements Serializable {
    /**
     * 设置内容截止时间
     */
    @SerializedName("toTime")
    private long toTime;
    /**
     * 设置字体颜色
     */
    @SerializedName("fontColor")
    private String fontColor;
    /**
     * 数字字体颜色
     */
    @SerializedName("numColor")
    private String numColor;
    /**
     * 数字背景颜色
     */
    @SerializedName("numBgColor")
    private String numBgColor;
    /**
     * 设置插屏图片
     */
    @SerializedName("bgImage")
    private String bgImage;
    /**
     * 设置插屏网页地址
     */
    @SerializedName("url")
    private String url;

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Colour values pass through as raw strings; nothing here parses or validates them.
     */
    public String getFontColor() {
        return fontColor;
    }

    public String getNumBgColor() {
        return numBgColor;
    }

    public String getNumColor() {
        return numColor;
    }

    /**
     * Primitive long, so when the payload omits toTime this returns 0; nothing in this class fixes
     * the unit.
     */
    public long getToTime() {
        return toTime;
    }

    public String getUrl() {
        return url;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setNumBgColor(String numBgColor) {
        this.numBgColor = numBgColor;
    }

    public void setNumColor(String numColor) {
        this.numColor = numColor;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
