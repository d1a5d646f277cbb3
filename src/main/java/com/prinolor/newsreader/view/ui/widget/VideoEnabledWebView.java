package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 支持网页视频全屏的 WebView：the X5 JsBridge WebView of the web pages, which also knows whether a
 * video of its page is playing fullscreen. The fullscreen itself is done by FullscreenChromeClient,
 * which is built for this view and keeps the flag up to date.
 */
public class VideoEnabledWebView extends BridgeWebView {

    private boolean videoFullscreen;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 网页中的视频是否正在全屏播放
     */
    public boolean isVideoFullscreen() {
        return videoFullscreen;
    }

    void setVideoFullscreen(boolean videoFullscreen) {
        this.videoFullscreen = videoFullscreen;
    }
}
