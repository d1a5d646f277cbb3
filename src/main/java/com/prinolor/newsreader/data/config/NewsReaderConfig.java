/*
 * Holds the app's persisted settings, such as login identity, push state, search histories,
 * location, channel choices and display options, as public fields. PreferenceConfig fills these
 * fields from a shared preferences file when the single instance is constructed. Callers read and
 * assign the fields directly and must call save() for changes to outlive the process. isLoggedIn
 * checks the token loaded into that instance.
 */
package com.prinolor.newsreader.data.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * 应用配置类
 */
public class NewsReaderConfig extends PreferenceConfig {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;

    public static final int ORIENTATION_DEFAULT = 0;
    public static final int ORIENTATION_ALT = 1;

    /** 当前用户ID */
    @PreferenceField(defaultValue = "-1")
    public long userId;
    /** 当前用户token身份令牌 */
    @PreferenceField(defaultValue = "0")
    public String token;
    /** 用户头像 */
    @PreferenceField
    public String avatar;
    /** 用户昵称 */
    @PreferenceField
    public String nickName;
    /** 用户手机号码 */
    @PreferenceField
    public String phoneNumber;
    /** 用户微信号码 */
    @PreferenceField
    public String wechatId;
    /** 用户隐私设置 */
    @PreferenceField(defaultValue = "7")
    public int userPrivacySetting;
    /**
     * With no default, an absent key leaves this String null.
     */
    @PreferenceField
    public String udid;

    /** 是否开启推送信息 */
    @PreferenceField(defaultValue = "true")
    public boolean isPushOn;
    /** 当前推送设备标识符 */
    @PreferenceField(defaultValue = "0")
    public String pushToken;
    @PreferenceField(defaultValue = "-1")
    public long lastLatestMsgId;
    @PreferenceField(defaultValue = "-1")
    public long lastLatestSysMsgId;

    @PreferenceField(defaultValue = "1")
    public int newsDetailFontSize;
    @PreferenceField(defaultValue = "false")
    public String ignoreVersion;
    @PreferenceField
    public String lastAppVersion;
    /**
     * 搜索历史
     */
    @PreferenceField(defaultValue = "[]")
    public String searchHistoryJMCD;
    @PreferenceField(defaultValue = "[]")
    public String searchHistoryNews;
    @PreferenceField(defaultValue = "[]")
    public String searchHistoryHXNews;
    @PreferenceField(defaultValue = "[]")
    public String searchHistoryCommunityNews;
    @PreferenceField(defaultValue = "[]")
    public String searchHistoryCultureNews;

    /**
     * 用户所在的地理坐标
     */
    @PreferenceField(defaultValue = "-1")
    public String latitude;
    @PreferenceField(defaultValue = "-1")
    public String longtitude;
    @PreferenceField
    public String cityName;
    @PreferenceField
    public String navTimestamp;
    @PreferenceField
    public String navBarConfig;
    @PreferenceField
    public String myZoneConfig;
    @PreferenceField
    public String toolbarConfig;
    @PreferenceField
    public String toolbarTimestamp;
    @PreferenceField
    public String pageConfig;
    @PreferenceField(defaultValue = "true")
    public boolean showGuidePage;

    /**
     * An int with an empty default and no stored value is loaded as null. Setting null on an int
     * throws, the exception is swallowed, and the field stays 0.
     */
    @PreferenceField
    public int lastSelectCityChannelId;
    @PreferenceField
    public String lastSelectChannelName;
    @PreferenceField
    public int defaultLocationChannelId;
    @PreferenceField
    public String defaultLocationChannelName;
    @PreferenceField
    public int lastLocationChannelId;
    @PreferenceField
    public String lastLocationChannelName;

    @PreferenceField
    public String channelsData;
    @PreferenceField
    public String activityChannelsData;

    @PreferenceField(defaultValue = "0")
    public int showReportFloatBt;

    @PreferenceField
    public String needProcessPushData;

    @PreferenceField(defaultValue = "1")
    public int fontType;

    @PreferenceField
    public String appLinkData;

    @PreferenceField(defaultValue = "false")
    public boolean isShareCoverUseLogo;

    @PreferenceField(defaultValue = "true")
    public boolean isAutoPlayVideoInWifi;

    @PreferenceField
    public boolean isAdFileDownloaded;

    private static NewsReaderConfig instance;

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static NewsReaderConfig getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new NewsReaderConfig(context);
        }

        return instance;
    }

    /**
     * 判断是否已经登录
     * */
    public static boolean isLoggedIn(Context context) {
        // A missing token key loads as its default "0", so a fresh install reads as logged out.
        // Any other stored token, even an empty string, reads as logged in.
        return !TextUtils.equals(getInstance(context).token, "0");
    }

    private NewsReaderConfig(Context context)
    {
        // The instance lives in a static field, so keeping only the application context stops any
        // Activity passed in from being held alive by it.
        super(context.getApplicationContext());
    }
}
