/*
 * Builds the JSON value for the device info header. Gson serializes the @SerializedName fields and
 * skips the transient ones: context, app info source, the Gson instance, the header name and the
 * cache. Model, brand and OS are fixed in the constructor. buildDeviceInfoJson refreshes the other
 * fields from AppInfo, NewsReaderConfig and static fields on UserRepositoryImpl, computes Secret,
 * serializes the object and stores the result in a static cache that getCachedInfo returns.
 * Because the method is synchronized, concurrent builds on one instance do not interleave their
 * field writes.
 */
package com.prinolor.newsreader.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.gson.EncryptionUtils;
import com.prinolor.newsreader.gson.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 维护请求参数以及加密算法。
 */
@Singleton
public class DeviceInfo {
    public static final transient String DEVICE_INFO_HEADER = "DeviceInfo";

    private transient AppInfo appInfoSource;


    @SerializedName("Version")
    private String version;

    @SerializedName("VersionCode")
    private String versionCode;

    @SerializedName("Model")
    private String model;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("OS")
    private String os;

    //系统版本号
    @SerializedName("OSDetail")
    private String osDetail;

    @SerializedName("JPushRegId")
    private String jpushRegId;

    @SerializedName("WechatId")
    private String wechatId;

    @SerializedName("Udid")
    private String udid;

    @SerializedName("Timestamp")
    private String timestamp;

    @SerializedName("Token")
    private String token;

    @SerializedName("Secret")
    private String secret;

    @SerializedName("UserId")
    private long userId;

    @SerializedName("CityName")
    private String cityName;

    private transient Context context;

    /**
     * Static, so it holds the last JSON built by any DeviceInfo instance. It is null until the
     * first build.
     */
    private transient static String cachedInfo;
    private final transient Gson gson;

    @Inject
    public DeviceInfo(Context context, AppInfo appInfo) {
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        this.os = "Android " + Build.VERSION.RELEASE;
        this.osDetail = Build.VERSION.RELEASE;
        token = "0";
        this.context = context;
        appInfoSource = appInfo;

        // The user id stays -1 until the first build overwrites it.
        userId = -1;

        gson = new Gson();
    }

    public static String getCachedInfo() {
        return cachedInfo;
    }

    /**
     * The Secret input is the concatenation of udid, DeviceUtils.buildSecretKey(context),
     * timestamp and, only when non-empty, the access token. That string is MD5-hashed and its
     * bytes are passed to EncryptionUtils.encrypt. Example: with no access token, the input is
     * just udid, key and millisecond timestamp.
     */
    public synchronized String buildDeviceInfoJson() {
        version = appInfoSource.getVersion();
        versionCode = appInfoSource.getDeviceId();

        StringBuilder stringBuilder = new StringBuilder();

        NewsReaderConfig config = NewsReaderConfig.getInstance(context);

        // The installation id is stored both as udid and in the static
        // UserRepositoryImpl.refreshToken.
        udid = UserRepositoryImpl.refreshToken = InstallationId.getInstallationId(context);
        // The timestamp is the current epoch time in milliseconds, so builds in different
        // milliseconds yield different Secret values.
        timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        userId = UserRepositoryImpl.lastFetchTime;
        token = UserRepositoryImpl.currentUserId;
        jpushRegId = appInfoSource.getChannel(context);

        stringBuilder.append(udid);
        stringBuilder.append(DeviceUtils.buildSecretKey(context));
        stringBuilder.append(timestamp);

        String accessToken = UserRepositoryImpl.accessToken;
        wechatId = accessToken;
        // cityName is encoded with Uri.encode. When the config city is empty, the previous value
        // is kept, which is null before any city is set. Gson omits null fields by default, so
        // CityName is then left out of the JSON.
        if (!TextUtils.isEmpty(config.cityName)) {
            cityName = Uri.encode(config.cityName);
        }

        if (!TextUtils.isEmpty(accessToken)) {
            stringBuilder.append(accessToken);
        }

        // If encoding throws, the exception is printed and secret keeps its previous value, which
        // is null on the first build.
        try {
            secret = EncryptionUtils.encrypt(DeviceUtils.md5(stringBuilder.toString()).getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Serializing against DeviceInfo.class means only this class's non-transient, non-static
        // fields appear in the JSON.
        cachedInfo = gson.toJson(this, DeviceInfo.class);

        return cachedInfo;
    }
}
