package com.prinolor.newsreader.speech;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 语音合成的鉴权信息：AppId、AppKey 与 SecretKey。
 * Read from the manifest's meta-data (com.baidu.speech.APP_ID / API_KEY / SECRET_KEY) when the
 * app declares them, otherwise the placeholders below.
 */
public class TtsConfig {

    private static final String APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    private static final String APP_KEY = "YOUR_BAIDU_TTS_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    private static volatile TtsConfig instance;

    private final String appId;
    private final String appKey;
    private final String secretKey;

    private TtsConfig(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appId = read(metaData, "com.baidu.speech.APP_ID", APP_ID);
        appKey = read(metaData, "com.baidu.speech.API_KEY", APP_KEY);
        secretKey = read(metaData, "com.baidu.speech.SECRET_KEY", SECRET_KEY);
    }

    public static TtsConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsConfig.class) {
                if (instance == null) {
                    instance = new TtsConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static String read(Bundle metaData, String key, String fallback) {
        // A numeric app id in the manifest comes back as an Integer
        Object value = metaData == null ? null : metaData.get(key);
        return value == null || TextUtils.isEmpty(value.toString()) ? fallback : value.toString();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
