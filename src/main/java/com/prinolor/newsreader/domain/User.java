/*
 * Holds a user's profile and session data, mapped from capitalized JSON keys such as UserId and
 * Token. qq and email start as empty strings, the other strings start as null, and userId starts
 * at 0. Getters and setters store and return values unchanged, and the class is Serializable so a
 * whole User can be passed or stored as one object.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable{
    @SerializedName("WeChatId")
    private String wechatId;
    /**
     * When the JSON omits QQ, this initializer's empty string stays in place instead of null. The
     * same holds for email.
     */
    @SerializedName("QQ")
    private String qq = "";
    @SerializedName("Mail")
    private String email = "";
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Phone")
    private String phoneNum;
    @SerializedName("UserAvatar")
    private String avatar;
    @SerializedName("Token")
    private String token;
    @SerializedName("Udid")
    private String udid;
    /**
     * A primitive long, so a missing UserId key leaves 0 rather than null.
     */
    @SerializedName("UserId")
    private long userId;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getQq() {
        return qq;
    }

    public String getToken() {
        return token;
    }

    public String getUdid() {
        return udid;
    }

    public long getUserId() {
        return userId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
