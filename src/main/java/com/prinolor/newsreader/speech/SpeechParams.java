/*
 * Bundles the credentials, synthesis mode, parameter map and synthesizer listener that
 * BaiduTtsManager.init passes to the task queue and the engine. The constructor stores each
 * argument as given and keeps the map reference rather than a copy, so later changes to that map
 * show through getParams.
 */
package com.prinolor.newsreader.speech;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 输入输出封装
 */
public class SpeechParams {
    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode mode;

    /**
     * Keys are SpeechSynthesizer parameter names such as speaker, volume, speed and pitch, as
     * filled by buildParams.
     */
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;


    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public TtsMode getMode() {
        return mode;
    }

    public SpeechParams(String appId, String appKey, String secretKey, TtsMode mode, Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.mode = mode;
        this.params = params;
        this.listener = listener;
    }

    /**
     * 默认私有
     */
    private SpeechParams() {
    }
}
