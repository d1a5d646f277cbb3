/*
 * Wraps a speech synthesis engine behind one shared manager that tracks a playback state and
 * reports each change to registered listeners. SingletonHolder builds the instance, and its
 * constructor runs init. init reads credentials from TtsConfig, builds synthesis parameters, sets
 * up the task queue and creates the engine with a Handler that feeds engine messages to
 * handleStateMessage. Callers pair acquire with release, and the shared counter decides whether
 * the engine is only stopped or also destroyed. speak, pause, resume and stop forward to the
 * engine, and pause, resume and stop each notify listeners after the engine call returns.
 */
package com.prinolor.newsreader.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.prinolor.newsreader.AndroidApplication;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaiduTtsManager {

    private static final String TAG = "BaiduTTS";
    /**
     * Counts callers that hold the manager through acquire; release decrements it and destroys the
     * engine when it reaches zero.
     */
    private static final AtomicInteger refCount = new AtomicInteger(0);
    public static final int STATE_IDLE = 0;
    public static final int STATE_NEW = 1;
    public static final int STATE_SYNTHESIZING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 6;
    protected SpeechEngine engine;
    protected Handler handler;
    protected String voice = "M";
    private TtsMode ttsMode = TtsMode.ONLINE;
    /**
     * Holds one of the STATE_ constants; it is written by handleStateMessage and by pause, resume,
     * stop and destroy, and read through getState.
     */
    private int state = STATE_IDLE;
    /**
     * Listeners are called in insertion order; a listener added twice is notified twice, and
     * removeListener drops only its first occurrence.
     */
    private List<StatusListener> listeners = new ArrayList<>();

    private Context context = AndroidApplication.getInstance().getApplicationContext();

    private void logError(String s) {
    }

    /**
     * Zero means success; any other code is passed to logError together with the method name.
     */
    private void checkError(int errorCode, String method) {
        if (errorCode != 0) {
            logError("error code :" + errorCode + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");

        }
    }

    public static BaiduTtsManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each acquire should be matched by one release, so the count reaches zero only when the last
     * holder lets go.
     */
    public static BaiduTtsManager acquire() {
        refCount.incrementAndGet();
        return getInstance();
    }

    public static boolean isReady() {
        return SpeechEngine.isInited();
    }

    /**
     * Stops playback on every call while the engine is ready, but destroys it only once the count
     * is back to zero. For example, two acquires and then one release leave the count at 1, so the
     * engine is stopped but kept.
     */
    public static void release() {
        Logger.d("call BaiduTTS release start");
        refCount.decrementAndGet();
        if (isReady()) {
            getInstance().stop();
        }

        if (refCount.get() == 0 && isReady()) {
            getInstance().destroy();
        }
        Logger.d("call BaiduTTS release end count = " + refCount.get());
    }

    /**
     * Returns null when the resource cannot be built from assets, so callers must handle a null
     * result.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            logError("【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }


    /**
     * Sets the state back to idle without notifying listeners, and keeps the engine reference.
     */
    public synchronized void destroy() {
        Logger.d("call destroy baiduTTS start");
        if (engine != null) {
            state = STATE_IDLE;
            engine.release();
        }
        Logger.d("call destroy baiduTTS finished");
    }

    /**
     * Uses fixed values of speaker 0, volume 9, speed 5 and pitch 5; the offline voice comes from
     * the voice field, "M" unless changed.
     */
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        OfflineResource offlineResource = createOfflineResource(voice);
        // Without offline resources the map still holds the five basic settings, but no model file
        // paths.
        if (offlineResource == null) {
            Logger.e("createOfflineResource failed!");
            return params;
        }
        // 离线资源文件
        params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
        params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
        return params;
    }

    public int getState() {
        return state;
    }

    /**
     * Maps engine message codes to states: 1 is paused, 2 synthesizing, 3 new, 4 playing and 5
     * error, and each is followed by a listener notification. Code 0 carries text to log, and any
     * other code is ignored.
     */
    protected void handleStateMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                String text = (String) msg.obj;
                logError(text);
                break;
            }
            case 1: {
                state = STATE_PAUSED;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStateChanged(state);
                }
                break;
            }
            case 2: {
                state = STATE_SYNTHESIZING;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStateChanged(state);
                }
                break;
            }
            case 3: {
                state = STATE_NEW;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStateChanged(state);
                }
                break;
            }
            case 4: {
                state = STATE_PLAYING;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStateChanged(state);
                }
                break;
            }
            case 5: {
                state = STATE_ERROR;
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onStateChanged(state);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing if the engine is already initialized, so the repeated calls from
     * SingletonHolder.getInstance return at once.
     */
    public synchronized void init() {
        if (SpeechEngine.isInited()) {
            return;
        }
        final String APP_ID = TtsConfig.getInstance(context).getAppId();
        final String APP_KEY = TtsConfig.getInstance(context).getAppKey();
        final String SECRET_KEY = TtsConfig.getInstance(context).getSecretKey();
        UiMessageListener listener;
        Map<String, String> params;

        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, such as the main thread. Engine callbacks then reach
        // handleStateMessage on that thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleStateMessage(msg);
            }
        };
        LoggerProxy.printable(true); // 日志打印在logcat中
        listener = new UiMessageListener(handler);
        params = buildParams();
        SpeechParams speechParams = new SpeechParams(APP_ID, APP_KEY, SECRET_KEY, ttsMode, params, listener);
        SpeechTaskQueue.getInstance(context).init(speechParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 100: the queue reports a message to log
                if (msg.what == 100) {
                    SpeechTaskQueue saveQueue = (SpeechTaskQueue) msg.obj;
                    // The message is read while holding the queue's monitor, so other code
                    // synchronizing on the same queue cannot change it during the read.
                    synchronized (saveQueue) {
                        String text = saveQueue.getMessage();
                        logError(text);
                    }
                }
            }
        });
        // The engine gets the same parameters as the queue and posts its state messages to the
        // handler built above.
        engine = new OnlineEngine(context, speechParams, handler);
    }

    /**
     * The state becomes stopped before the engine call, and listeners are told even when the
     * engine returns an error code.
     */
    public void pause() {
        state = STATE_STOPPED;
        final int errorCode = engine.pause();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStateChanged(state);
        }
        checkError(errorCode, "pause");
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * As with pause, listeners hear playing before the error code is checked.
     */
    public void resume() {
        state = STATE_PLAYING;
        final int errorCode = engine.resume();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStateChanged(state);
        }
        checkError(errorCode, "resume");
    }

    public void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    /**
     * Each pair holds a text and its utterance id; an empty list only logs and never reaches the
     * engine.
     */
    public void speak(List<Pair<String, String>> textsAndUtteranceIds) {
        if (textsAndUtteranceIds.size() > 0) {
            int errorCode = engine.batchSpeak(textsAndUtteranceIds);
            checkError(errorCode, "speak");
        } else {
            Logger.e("empty speak text");
        }
    }


    /**
     * Does nothing when no engine exists; otherwise the state returns to idle and listeners are
     * notified whatever code the engine returns.
     */
    public synchronized void stop() {
        if (engine != null) {
            final int errorCode = engine.stop();
            state = STATE_IDLE;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStateChanged(state);
            }
            checkError(errorCode, "stop");
        }
    }

    private BaiduTtsManager() {
        init();
    }


    /**
     * 使用静态内部类实现单例模式
     * 线程安全、调用效率高、可以延时加载
     */
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, which runs the constructor and therefore
         * init.
         */
        private static volatile BaiduTtsManager instance = new BaiduTtsManager();

        public static BaiduTtsManager getInstance() {
            // Re-runs init whenever SpeechEngine reports that it is not initialized.
            if (!isReady() && instance != null) {
                instance.init();
            }
            return instance;
        }
    }


    /**
     * Receives one of the STATE_ constants on each change, on the thread that made the change.
     */
    public interface StatusListener {
        void onStateChanged(int state);
    }
}
