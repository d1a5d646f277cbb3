/*
 * Holds the speech synthesis app id, app key and secret key as constants, served through one
 * shared instance whose getters each return a fixed value.
 */
package com.prinolor.newsreader.speech;

import android.content.Context;

/**
 * 语音合成的鉴权信息：AppId、AppKey 与 SecretKey（占位值）。
 */
public class TtsConfig {

    private static final String APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    private static final String APP_KEY = "YOUR_BAIDU_TTS_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    private static final TtsConfig instance = new TtsConfig();

    private TtsConfig() {
    }

    /**
     * Every call returns the same instance, created once when the class is loaded.
     */
    public static TtsConfig getInstance(Context context) {
        return instance;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getAppKey() {
        return APP_KEY;
    }

    public String getSecretKey() {
        return SECRET_KEY;
    }
}
