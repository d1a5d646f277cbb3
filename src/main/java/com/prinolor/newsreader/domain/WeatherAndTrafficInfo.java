/*
 * Holds one weather and traffic record parsed from JSON: day, week, district, an icon, current,
 * high and low temperatures, a text field and a driving restriction value. Each field is a String
 * whose SerializedName equals its own name. A field can be renamed safely only while its
 * annotation keeps the old key. Getters and setters store and return values unchanged.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 天气与路况配置类
 */
public class WeatherAndTrafficInfo implements Serializable{

    @SerializedName("day")
    private String day;
    @SerializedName("district")
    private String district;
    @SerializedName("icon")
    private String icon;
    /**
     * Kept as raw text; nothing here parses it into numbers or days.
     */
    @SerializedName("runLimit")
    private String runLimit;
    /**
     * Temperatures are strings, so comparing temp, tempHigh and tempLow needs parsing. A null or
     * non-numeric value passes through as is.
     */
    @SerializedName("temp")
    private String temp;
    @SerializedName("tempHigh")
    private String tempHigh;
    @SerializedName("tempLow")
    private String tempLow;
    @SerializedName("text")
    private String text;
    @SerializedName("week")
    private String week;

    public String getDay() {
        return day;
    }

    public String getDistrict() {
        return district;
    }

    public String getIcon() {
        return icon;
    }

    public String getRunLimit() {
        return runLimit;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempHigh() {
        return tempHigh;
    }

    public String getTempLow() {
        return tempLow;
    }

    public String getText() {
        return text;
    }

    public String getWeek() {
        return week;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRunLimit(String runLimit) {
        this.runLimit = runLimit;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempHigh(String tempHigh) {
        this.tempHigh = tempHigh;
    }

    public void setTempLow(String tempLow) {
        this.tempLow = tempLow;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
