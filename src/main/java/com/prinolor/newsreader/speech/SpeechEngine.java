package com.prinolor.newsreader.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合成引擎：持有 SpeechSynthesizer，按 SpeechParams 初始化，并提供播放、暂停、继续、停止与释放。
 * Only one engine may hold the synthesizer at a time; isInited() tells whether one does. Log text
 * goes to the handler with what = 0; a failed initialisation is followed by an empty what = 5.
 */
public class SpeechEngine {

    protected static final int PRINT = 0;
    protected static final int INIT_ERROR = 5;
    /** Returned by the calls made on an engine that is not (or no longer) initialised. */
    public static final int ERROR_NOT_INITED = -1;

    private static volatile boolean isInited = false;

    protected Context context;
    protected Handler handler;
    protected SpeechSynthesizer synthesizer;

    public SpeechEngine(Context context, SpeechParams params, Handler handler) {
        this.context = context;
        this.handler = handler;
        init(params);
    }

    public static boolean isInited() {
        return isInited;
    }

    /**
     * Hands the listener, the keys and the params to the synthesizer, then starts it in the
     * params' mode. Refused while another engine still holds the synthesizer.
     */
    protected boolean init(SpeechParams params) {
        synchronized (SpeechEngine.class) {
            if (isInited) {
                initFailed("初始化失败：上一个合成引擎还未释放");
                return false;
            }
            SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();
            speechSynthesizer.setContext(context);
            speechSynthesizer.setSpeechSynthesizerListener(params.getListener());
            speechSynthesizer.setAppId(params.getAppId());
            speechSynthesizer.setApiKey(params.getAppKey(), params.getSecretKey());
            Map<String, String> map = params.getParams();
            if (map != null) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    if (acceptParam(e.getKey())) {
                        speechSynthesizer.setParam(e.getKey(), e.getValue());
                    }
                }
            }
            TtsMode mode = getMode(params);
            int result = speechSynthesizer.initTts(mode);
            if (result != 0) {
                initFailed("【error】initTts 初始化失败，错误码：" + result);
                return false;
            }
            synthesizer = speechSynthesizer;
            isInited = true;
            sendToUiThread("合成引擎初始化成功，模式：" + mode, PRINT);
            return true;
        }
    }

    /**
     * The mode the synthesizer starts in.
     */
    protected TtsMode getMode(SpeechParams params) {
        return params.getMode() == null ? TtsMode.ONLINE : params.getMode();
    }

    /**
     * Whether a param of the config is handed to the synthesizer.
     */
    protected boolean acceptParam(String key) {
        return true;
    }

    /**
     * Speaks the pieces in order; each pair is the text and its utterance id.
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        if (synthesizer == null) {
            return ERROR_NOT_INITED;
        }
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (Pair<String, String> pair : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(pair.first);
            if (pair.second != null) {
                bag.setUtteranceId(pair.second);
            }
            bags.add(bag);
        }
        return synthesizer.batchSpeak(bags);
    }

    public int pause() {
        return synthesizer == null ? ERROR_NOT_INITED : synthesizer.pause();
    }

    public int resume() {
        return synthesizer == null ? ERROR_NOT_INITED : synthesizer.resume();
    }

    public int stop() {
        return synthesizer == null ? ERROR_NOT_INITED : synthesizer.stop();
    }

    /**
     * Stops and frees the synthesizer, so that a new engine may be initialised.
     */
    public void release() {
        synchronized (SpeechEngine.class) {
            if (synthesizer == null) {
                return;
            }
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
            isInited = false;
            sendToUiThread("合成引擎已释放", PRINT);
        }
    }

    private void initFailed(String text) {
        sendToUiThread(text, PRINT);
        if (handler != null) {
            handler.sendEmptyMessage(INIT_ERROR);
        }
    }

    protected void sendToUiThread(String text, int what) {
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = text + "\n";
        handler.sendMessage(msg);
    }
}
