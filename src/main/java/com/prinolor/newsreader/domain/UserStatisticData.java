/*
 * Holds a user's summary figures parsed from snake_case JSON keys. The join day count and the like
 * count are strings, so any numeric use needs parsing by the caller.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

public class UserStatisticData {

    @SerializedName("join_days")
    private String joinDays;
    /**
     * The field name likeCount differs from the wire key. Only the annotation decides which JSON
     * value lands here.
     */
    @SerializedName("bei_zan_num")
    private String likeCount;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("nick_name")
    private String userName;


    public String getJoinDays() {
        return joinDays;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setJoinDays(String joinDays) {
        this.joinDays = joinDays;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
