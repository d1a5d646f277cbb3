/*
 * Video player view built on JzvdStd that keeps the top bar hidden in every UI state it overrides,
 * restyles the controls at init, and loads a video and its poster from URLs. setListData routes
 * the video URL through the application's request manager proxy before setUp and loads the cover
 * with a placeholder. When startVideo runs and both a callback and a news item have been set, the
 * callback receives that item. updateStartImage picks the start button icon and the replay label
 * from the player state.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;

public class VideoPlayer extends JzvdStd {

    /**
     * Optional; startVideo skips the notification while this or newsItem is null.
     */
    private OnVideoStartListener callBack;
    private NewsItem newsItem;

    public interface OnVideoStartListener {
        void onVideoStart(NewsItem newsItem);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 完成状态
     */
    @Override
    public void changeUiToComplete() {
        // super runs first and the hide comes after it, so the top bar stays hidden whatever the
        // parent set; every override below uses the same order.
        super.changeUiToComplete();
        topContainer.setVisibility(GONE);
    }

    /**
     * 错误状态
     */
    @Override
    public void changeUiToError() {
        super.changeUiToError();
        topContainer.setVisibility(GONE);
    }

    /**
     * 普通状态
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        topContainer.setVisibility(GONE);
    }

    /**
     * 暂停状态
     */
    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        topContainer.setVisibility(GONE);
    }

    /**
     * 播放状态
     */
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        topContainer.setVisibility(GONE);
    }

    /**
     * 准备ing
     */
    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        topContainer.setVisibility(GONE);
    }

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        super.init(context);
        this.backButton.setImageResource(R.drawable.ic_back);
        // Battery level and current time are hidden but keep their space in the layout
        // (INVISIBLE).
        this.batteryLevel.setVisibility(INVISIBLE);
        this.videoCurrentTime.setVisibility(INVISIBLE);
        this.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // ClipDrawable shows a left-anchored part of the red color in proportion to its level,
        // which the progress bar sets from its progress, so the played part fills red from the
        // left.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_red)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        this.progressBar.setProgressDrawable(clipDrawable);
        this.progressBar.setThumb(context.getResources().getDrawable(R.drawable.ic_video_play_progress));
        // The bounds give the drawable a height of 4dp.
        clipDrawable.setBounds(0, 0, 0, DisplayUtils.dp2px(context, 4.0F));
        this.bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.prg_video_bottom));

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        topContainer.setVisibility(GONE);
    }

    public void setCallBack(OnVideoStartListener callBack) {
        this.callBack = callBack;
    }

    public void setListData(String url, String coverUrl){
        // Static call on Jzvd, made before each setUp here.
        Jzvd.setVideoImageDisplayType(0);
        // The title is passed empty.
        setUp(AndroidApplication.getRequestManager(getContext()).getProxyUrl(url), "", 0);
        GlideImageLoader.getInstance().displayImage(getContext(), coverUrl, posterImageView, R.drawable.bg_default_2_1);
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class clazz) {
        super.setUp(jzDataSource, screen, clazz);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The notification comes after the parent has started playback.
        if(callBack != null && newsItem != null) {
            callBack.onVideoStart(newsItem);
        }
    }

    /**
     * 设置播放button的显示
     */
    @Override
    public void updateStartImage() {
        // Only states 5, 8 and 7 get their own case: 5 shows the pause icon, 8 hides the button
        // and the label, and 7 shows the replay icon and the label; any other state gets the play
        // icon but keeps the button's current visibility.
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(INVISIBLE);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (state == 7) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(INVISIBLE);
        }
    }
}
