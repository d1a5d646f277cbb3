/*
 * Speech engine that always starts the synthesizer in ONLINE mode, whatever mode the params name.
 * It drops the two offline model file params before they reach the synthesizer.
 */
package com.prinolor.newsreader.speech;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

/**
 * 在线合成引擎：始终以 ONLINE 模式初始化，不加载离线资源文件。
 */
public class OnlineEngine extends SpeechEngine {

    public OnlineEngine(Context context, SpeechParams params, Handler handler) {
        super(context, params, handler);
    }

    @Override
    protected TtsMode getMode(SpeechParams params) {
        return TtsMode.ONLINE;
    }

    /**
     * The offline model files of a config are left out.
     */
    @Override
    protected boolean acceptParam(String key) {
        // Any other key, unknown ones included, is passed on to the synthesizer.
        return !SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE.equals(key)
                && !SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE.equals(key);
    }
}
