package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 短视频播放器：a JzvdStd that reports its play progress (percent, 0..100) to a listener on every
 * progress tick, keeps the top bar hidden in every state, and starts again from the beginning
 * when the video has played to its end, so a short video loops until the page is left.
 */
public class ShortVideoView extends JzvdStd {

    public interface OnPlayProgressListener {

        void onPlayProgress(int progress);
    }

    private OnPlayProgressListener playProgressListener;

    public ShortVideoView(Context context) {
        super(context);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayProgressListener(OnPlayProgressListener playProgressListener) {
        this.playProgressListener = playProgressListener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
    }

    /**
     * 播放进度回调，progress 为百分比
     */
    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (playProgressListener != null) {
            playProgressListener.onPlayProgress(progress);
        }
    }

    /**
     * 播放完成后从头循环播放
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playProgressListener != null) {
            playProgressListener.onPlayProgress(100);
        }
        // Posted, so the completion handling of the player finishes before the restart.
        post(() -> {
            if (state == STATE_AUTO_COMPLETE && jzDataSource != null) {
                startVideo();
            }
        });
    }

    /**
     * 所有界面状态都经过这里：顶部栏始终隐藏
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(GONE, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
    }
}
