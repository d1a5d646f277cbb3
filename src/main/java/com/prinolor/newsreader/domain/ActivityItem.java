/*
 * Gson-mapped list entry for a promotional activity, extending ListItem with campaign details,
 * share progress and prize outcome. Each field is filled from the JSON key in its SerializedName,
 * and keys that are absent leave ints at 0 and objects at null. Status and award outcome are plain
 * ints, and the constants here give their values. The "list" key nests further ActivityItems, so
 * one response can carry a tree of entries. Some ListItem accessors are overridden to read fields
 * declared here (link, comment count, like count). Others read fields inherited from ListItem
 * (collected state, covers, show type).
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityItem extends ListItem implements Serializable {

    /**
     * Values of the status field; a missing key leaves status at 0, which matches none of these
     * three.
     */
    public final static int STATUS_UN_START = 1;
    public final static int STATUS_IN_PROGRESS = 2;
    public final static int STATUS_FINISH = 3;

    /**
     * Values of awardStatus; "not qualified" is 0, so a response that lacks is_prize reads as
     * PRIZE_NOT_QUALIFY, while a plain loss is -1.
     */
    public static final int PRIZE_NOT_QUALIFY = 0;//未达标未中奖
    public static final int PRIZE_NO_WIN = -1;//未中奖
    public static final int PRIZE_WIN = 1;//中奖
    public static final int PRIZE_USED = 2;//中间上传过收货地址

    /**
     * Child entries of the same type; each child can hold its own list in turn, and the field
     * stays null when the key is absent.
     */
    @SerializedName("list")
    private List<ActivityItem> activityItemList;

    @SerializedName("activityId")
    private Long activityId;//活动id

    @SerializedName("cId")
    private Long channelId;//活动所属类Id

    @SerializedName("link")
    private String link;//活动链接

    @SerializedName("name")
    private String columnName;//活动所属类的名称

    @SerializedName("tag")
    private String tag;//活动标签

    @SerializedName("img_url")
    private String imageUrl;//活动图标

    @SerializedName("startTime")
    private String startTime;//活动开始时间

    @SerializedName("endTime")
    private String endTime;//活动结束时间

    @SerializedName("status")
    private int status;//活动进行状态 1、未开始；2、进展中；3、已结束

    @SerializedName("isAttend")
    private int isAttend;//用户是否参与了此活动。

    /**
     * Kept as a String as the server sends it and exposed through getAttitudeNum, so numeric use
     * needs parsing by the caller.
     */
    @SerializedName("attitudeNum")
    private String likeCount;//点赞数

    /**
     * An int that stays 0 when attend_num is absent, the same as a user with no valid
     * participation yet.
     */
    @SerializedName("attend_num")
    private int curShareCount; //当前用户有效的参与值

    /**
     * An int that stays 0 when visit_limit is absent.
     */
    @SerializedName("visit_limit")
    private int needShareCount;//达标次数

    @SerializedName("is_prize")
    private int awardStatus;//PRIZE_NOT_QUALIFY 未达标未中奖。PRIZE_NO_WIN 未中奖。PRIZE_WIN 中奖。PRIZE_USED 中间上传过收货地址

    @SerializedName("commentCount")
    private String commentCount;//评论数

    /**
     * Kept as a String, unlike activityId, which is a Long.
     */
    @SerializedName("prize_id")
    private String prizeId;//中奖活动id

    @SerializedName("prize_name")
    private String prize;//中奖奖品

    public List<ActivityItem> getActivityItemList() {
        return activityItemList;
    }

    public void setActivityItemList(List<ActivityItem> activityItemList) {
        this.activityItemList = activityItemList;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    @Override
    public String getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    /**
     * Writes the same field as setIsAttend; either name can be used.
     */
    public void setAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    /**
     * Returns likeCount, the value read from the attitudeNum key.
     */
    @Override
    public String getAttitudeNum() {
        return likeCount;
    }

    @Override
    public void setAttitudeNum(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Reads the isCollected field inherited from ListItem; no JSON key is mapped to it in this
     * class.
     */
    @Override
    public boolean isCollected() {
        return isCollected;
    }

    @Override
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getCurShareCount() {
        return curShareCount;
    }

    public void setCurShareCount(int curShareCount) {
        this.curShareCount = curShareCount;
    }

    public int getNeedShareCount() {
        return needShareCount;
    }

    public void setNeedShareCount(int needShareCount) {
        this.needShareCount = needShareCount;
    }

    public int getAwardStatus() {
        return awardStatus;
    }

    public void setAwardStatus(int awardStatus) {
        this.awardStatus = awardStatus;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    /**
     * covers and showType are fields inherited from ListItem; this class overrides the setter for
     * showType but not a getter.
     */
    @Override
    public List<String> getCovers() {
        return covers;
    }

    @Override
    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    @Override
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
}
