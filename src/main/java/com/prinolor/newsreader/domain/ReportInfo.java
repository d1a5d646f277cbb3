/*
 * Holds one report entry as parsed from JSON. Gson's SerializedName maps each wire key to a field.
 * The getters and setters do no checks and apply no defaults.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportInfo implements Serializable{
    /**
     * The JSON key userAvatar fills avatar. Renaming the Java field is harmless, but changing the
     * annotation string stops the value from being read.
     */
    @SerializedName("userAvatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    /**
     * createTime is kept as the text received; nothing here parses it into a date.
     */
    @SerializedName("createTime")
    private String date;
    /**
     * Stays null when the JSON has no images key. getImageList returns this same list, so edits to
     * it show up in this object.
     */
    @SerializedName("images")
    private ArrayList<String> imageList;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("reply")
    private String reply;
    /**
     * The wire key img, not the field name stateImg, decides which JSON value lands here.
     */
    @SerializedName("img")
    private String stateImg;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReply() {
        return reply;
    }

    public String getStateImg() {
        return stateImg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setStateImg(String stateImg) {
        this.stateImg = stateImg;
    }
}
