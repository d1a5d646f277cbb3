/*
 * Setup calls here succeed whatever they are given: app id, key, context and mode are ignored and
 * initTts always returns 0, where the SDK authorises the app and can fail there.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizer. Nothing is synthesised or played: each text piece
 * given to batchSpeak goes, one piece after another, through onSynthesizeStart,
 * onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged (in up to four steps, up to the
 * piece's length) and onSpeechFinish, each posted on the main looper one step apart (system
 * property "newsreader.tts.stepMs", default 100). pause() holds the remaining events, resume()
 * goes on from there and stop() drops them. An empty piece is answered with onError.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    /** batchSpeak before initTts. */
    public static final int ERROR_NOT_INITIALIZED = -1;
    /** An empty text piece. */
    public static final int ERROR_TEXT_EMPTY = -2;

    private static final int PROGRESS_STEPS = 4;
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pump = this::runNext;
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private final Map<String, String> params = new HashMap<>();
    private volatile SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private boolean scheduled;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        // Parameters are kept but never read, so speaker, volume, speed and pitch change nothing
        // in this stub, unlike the SDK, where they shape the speech.
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        for (SpeechSynthesizeBag bag : bags) {
            enqueue(bag.getText(), bag.getUtteranceId());
        }
        schedule();
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        handler.removeCallbacks(pump);
        scheduled = false;
        return 0;
    }

    public synchronized int resume() {
        paused = false;
        schedule();
        return 0;
    }

    public synchronized int stop() {
        events.clear();
        handler.removeCallbacks(pump);
        scheduled = false;
        paused = false;
        return 0;
    }

    public int release() {
        synchronized (SpeechSynthesizer.class) {
            stop();
            initialized = false;
            listener = null;
            if (instance == this) {
                instance = null;
            }
        }
        return 0;
    }

    private void enqueue(String text, final String utteranceId) {
        if (text == null || text.isEmpty()) {
            event(l -> l.onError(utteranceId, new SpeechError(ERROR_TEXT_EMPTY, "text is empty")));
            return;
        }
        final int length = text.length();
        event(l -> l.onSynthesizeStart(utteranceId));
        event(l -> l.onSynthesizeFinish(utteranceId));
        event(l -> l.onSpeechStart(utteranceId));
        int steps = Math.min(PROGRESS_STEPS, length);
        for (int i = 1; i <= steps; i++) {
            final int progress = length * i / steps;
            event(l -> l.onSpeechProgressChanged(utteranceId, progress));
        }
        event(l -> l.onSpeechFinish(utteranceId));
    }

    private void event(final Consumer<SpeechSynthesizerListener> call) {
        events.add(() -> {
            SpeechSynthesizerListener current = listener;
            if (current != null) {
                call.accept(current);
            }
        });
    }

    private void schedule() {
        if (!paused && !scheduled && !events.isEmpty()) {
            scheduled = true;
            handler.postDelayed(pump, Long.getLong("newsreader.tts.stepMs", 100L));
        }
    }

    private void runNext() {
        Runnable next;
        synchronized (this) {
            scheduled = false;
            if (paused) {
                return;
            }
            next = events.poll();
        }
        if (next != null) {
            next.run();
        }
        synchronized (this) {
            schedule();
        }
    }
}
