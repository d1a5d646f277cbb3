/*
 * Gson-mapped summary for the personal-zone page. It holds two URLs, comment and collection counts
 * as strings, an activity participation count, a map of String keys to Boolean flags, a privacy
 * code, and two nested objects: one with unread message counts and one describing the latest push.
 * The PAGE_ string constants are fixed keys kept alongside this data. The outer class is not
 * Serializable, but both nested classes are.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MyZoneInfo {
    /**
     * Fixed string keys that other code can compare against. No method in this class reads them.
     */
    public static final String PAGE_CARD = "coupon";
    public static final String PAGE_WALLET = "wallet";
    public static final String PAGE_REPORT = "tips";
    public static final String PAGE_COLLECTION = "collection";
    public static final String PAGE_MESSAGE = "message";
    public static final String PAGE_ACTIVITY = "activity";
    public static final String PAGE_DYNAMIC = "dynamic";//我的动态
    public static final String PAGE_PUSH_HISTORY = "push_history";//推送历史

    @SerializedName("MyCouponUrl")
    private String cardUrl;

    @SerializedName("CommentsNum")
    private String commentCount;

    @SerializedName("CollectsNum")
    private String collectCount;

    /**
     * Primitive int, so it reads 0 when the JSON key is absent.
     */
    @SerializedName("NumOfActParticipation")
    private int partInActivityTimes;

    @SerializedName("MyWalletUrl")
    private String walletUrl;

    /**
     * Boolean values in this map may be null if the JSON holds null, so unboxing a looked-up value
     * needs a null check. A missing key also returns null. There is no setter, so only
     * deserialization fills it.
     */
    @SerializedName("EntranceConf")
    private HashMap<String, Boolean> visibilityConfig;

    @SerializedName("MessageCenterUnreadCount")
    private UnReadMsgCount unReadMsgCount;

    /**
     * Primitive int with a getter only; it keeps 0 unless Gson sets it from "PrivacyCode".
     */
    @SerializedName("PrivacyCode")
    private int privacyCode;

    /**
     * Null whenever the response has no "TheNewestOnePush" object.
     */
    @SerializedName("TheNewestOnePush")
    private LatestPushInfo latestPushInfo;

    public String getCardUrl() {
        return cardUrl;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public LatestPushInfo getLatestPushInfo() {
        return latestPushInfo;
    }

    public int getPartInActivityTimes() {
        return partInActivityTimes;
    }

    public int getPrivacyCode() {
        return privacyCode;
    }

    public UnReadMsgCount getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public HashMap<String, Boolean> getVisibilityConfig() {
        return visibilityConfig;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setLatestPushInfo(LatestPushInfo latestPushInfo) {
        this.latestPushInfo = latestPushInfo;
    }

    public void setPartInActivityTimes(int partInActivityTimes) {
        this.partInActivityTimes = partInActivityTimes;
    }

    public void setUnReadMsgCount(UnReadMsgCount unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    /**
     * Unread counts for notices, replies and praise. Each is a primitive int and defaults to 0
     * when absent from the JSON.
     */
    public static class UnReadMsgCount implements Serializable{
        @SerializedName("noticeCount")
        private int notifyCount;

        @SerializedName("replyCount")
        private int replyCount;

        @SerializedName("bePraisedCount")
        private int likeCount;

        /**
         * String value taken from "showUserAvatar"; it stays null if that key is missing.
         */
        @SerializedName("showUserAvatar")
        private String showAvatar;

        public int getLikeCount() {
            return likeCount;
        }

        public int getNotifyCount() {
            return notifyCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getShowAvatar() {
            return showAvatar;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setNotifyCount(int notifyCount) {
            this.notifyCount = notifyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setShowAvatar(String showAvatar) {
            this.showAvatar = showAvatar;
        }
    }

    /**
     * Latest push: pushType and pushId are primitives and default to 0, so a missing object leaves
     * the outer field null, while missing keys inside the object leave zeros.
     */
    public static class LatestPushInfo implements Serializable{
        @SerializedName("push_type")
        private int pushType;

        @SerializedName("push_id")
        private long pushId;

        @SerializedName("push_title")
        private String pushTitle;

        public long getPushId() {
            return pushId;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushId(long pushId) {
            this.pushId = pushId;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }
    }
}
