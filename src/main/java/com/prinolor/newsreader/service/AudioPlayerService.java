/*
 * A bound service that plays one MediaItem at a time through a single MediaPlayer and reports
 * integer play states to registered listeners. Binding with the play action prepares the item
 * right away. prepare sets the data source, reports STATE_PREPARING and starts async preparation.
 * onPrepared then asks for audio focus before it starts playback and reports STATE_STARTED.
 * Completion, errors and pause each report their own state. play pauses and resets the player,
 * then prepares the new item 100 ms later on the handler.
 */
package com.prinolor.newsreader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.domain.MediaItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {
    private static final String ACTION_PLAY_AUDIO = "com.prinolor.newsreader.action.PLAY_AUDIO";
    public static final int STATE_PREPARING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;
    /**
     * Last state passed to notifyStateChanged. It starts at 0, which matches none of the
     * constants, so a listener added before any change is told 0.
     */
    private int state;

    private List<PlayStateListener> listeners = new ArrayList<>();
    private MediaItem currentItem;
    private MediaPlayer mediaPlayer;
    /**
     * Built with the looper of the thread that constructs the service, so both the delayed
     * listener replay and the delayed startPlayback run there.
     */
    private Handler handler = new Handler();
    /**
     * Set true only in onPrepared once focus is granted; play and onDestroy set it back to false.
     */
    private boolean started = false;
    private AudioManager audioManager;


    /**
     * onBind reads the item back with getSerializableExtra, so the extra must arrive as a
     * Serializable. The action is what makes onBind prepare it.
     */
    public static Intent createIntent(Context context, MediaItem item) {
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(ACTION_PLAY_AUDIO);
        intent.putExtra("DATA", item);
        return intent;
    }

    private void notifyListener(PlayStateListener listener) {
        listener.onStateChanged(currentItem, state);
    }

    private void startPlayback(MediaItem item) {
        prepare(item);
    }

    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * The listener joins the list at once and also gets a replay of the current item and state 200
     * ms later. A listener added twice is stored and notified twice.
     */
    public void addListener(PlayStateListener listener) {
        listeners.add(listener);
        handler.postDelayed(() -> notifyListener(listener), 200);
    }

    public MediaItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Percent of the track played, using integer math: 45000 ms of 180000 gives 45000 * 100 /
     * 180000 = 25. It returns 0 when there is no player, when duration is not positive, or when a
     * player call throws.
     */
    public int getProgress() {
        int progress = 0;
        try {
            if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                progress = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * When a player exists, item must be non-null, because equals is called on it and only
     * IllegalStateException is caught.
     */
    public boolean isPlayingItem(MediaItem item) {
        boolean isPlayingItem = false;
        try {
            isPlayingItem = mediaPlayer != null
                    && item.equals(currentItem)
                    && mediaPlayer.isPlaying();
        } catch(IllegalStateException ex) {
        }
        return isPlayingItem;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Always reports against currentItem; use notifyStateChanged to report a different item.
     */
    public void setState(int state) {
        notifyStateChanged(currentItem, state);
    }

    public void notifyStateChanged(MediaItem item, int state) {
        this.state = state;
        // Null entries in listeners are skipped. A copy is walked, so a listener that removes
        // itself does not make the next one miss this state.
        List<PlayStateListener> current = new ArrayList<>(listeners);
        for(int i = 0; i < current.size(); i++) {
            if (current.get(i) != null) {
                current.get(i).onStateChanged(item, state);
            }
        }
    }

    /**
     * Reports STATE_PAUSED even when there is no player.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        setState(STATE_PAUSED);
    }

    /**
     * The player is reused, so it must be idle when setDataSource runs; play resets it first. If
     * any step throws, the error is only logged and no state is reported.
     */
    public void prepare(MediaItem item) {
        currentItem = item;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(item.getLink());
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only these four focus values are handled; any other value leaves volume and playback as
        // they are.
        switch (focusChange) {
            case -3:
                // 短暂失去焦点，降低音量
                if (mediaPlayer.isPlaying()) { //判断此时是否正在播放
                    mediaPlayer.setVolume(0.1f, 0.1f); //这里是暂时减低到0.1，可以根据自身应用内声音大小修改
                }
                break;
            case -2:
                // 失去焦点，暂停播放
                if (mediaPlayer.isPlaying()) {
                    pause();
                }
                break;
            case -1:
                // 长时间失去焦点，暂停播放
                if (mediaPlayer.isPlaying()) {
                    pause();
                }
                break;
            case 1:
                // 获得焦点，恢复音量
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;
        }
    }

    public class PlayerBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Only an intent with the play action loads an item; any other action returns a binder
        // with nothing prepared.
        if (intent.getAction().equals(ACTION_PLAY_AUDIO)) {
            currentItem = (MediaItem) intent.getSerializableExtra("DATA");
            prepare(currentItem);
        }
        return new PlayerBinder();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        setState(STATE_COMPLETED);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onDestroy() {
        started = false;
        if (mediaPlayer != null) {
            listeners.clear();
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // currentItem must be set here, since its link is read for the log.
        Logger.e("play media " + currentItem.getLink() + " occur error " + " what = " + what + " extra = " + extra);
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // If focus is denied, the player stays prepared, started stays false and no state is
        // reported.
        if (requestAudioFocus()) {
            started = true;
            mediaPlayer.start();
            setState(STATE_STARTED);
        }
    }

    /**
     * pause reports STATE_PAUSED and reset puts the player back to idle before the delayed prepare
     * sets the new source.
     */
    public void play(MediaItem item) {
        started = false;
        if (mediaPlayer != null) {
            pause();
            mediaPlayer.reset();
        }
        handler.postDelayed(() -> startPlayback(item), 100);
    }

    public void removeListener(PlayStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * No state is reported, so listeners keep seeing the last state.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
    }

    /**
     * With no player (after onDestroy), currentItem is prepared again. Otherwise STATE_STARTED is
     * reported just before start. Without focus nothing happens.
     */
    public void resume() {
        if (requestAudioFocus()) {
            if (mediaPlayer == null) {
                prepare(currentItem);
            } else {
                setState(STATE_STARTED);
                mediaPlayer.start();
            }
        }
    }

    public interface PlayStateListener {
        void onStateChanged(MediaItem item, int playState);
    }
}
