package com.prinolor.newsreader.view.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 网页视频全屏：when a page's video asks for fullscreen (onShowCustomView), the video view is put
 * into videoLayout, which is shown, while nonVideoLayout (the web view's container) is hidden; the
 * listener hears true so the host can hide the status bar and allow rotation. onHideCustomView,
 * or onBackPressed while fullscreen, undoes it and the listener hears false.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface OnFullscreenChangeListener {

        void onFullscreenChanged(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private final VideoEnabledWebView webView;

    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private boolean videoFullscreen;
    private OnFullscreenChangeListener onFullscreenChangeListener;

    /**
     * @param nonVideoLayout 非全屏时的内容容器（含 WebView）
     * @param videoLayout    全屏视频的容器，平时为 GONE
     * @param loadingView    视频缓冲时显示的视图，可为 null
     * @param webView        本客户端所服务的 WebView
     */
    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView,
                                  VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setOnFullscreenChangeListener(OnFullscreenChangeListener onFullscreenChangeListener) {
        this.onFullscreenChangeListener = onFullscreenChangeListener;
    }

    public boolean isVideoFullscreen() {
        return videoFullscreen;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (videoFullscreen) {
            // 已经在全屏：拒绝第二个全屏视图
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Index 0 keeps the layout's own views (the back button) above the video.
        videoLayout.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (nonVideoLayout != null) {
            nonVideoLayout.setVisibility(View.INVISIBLE);
        }
        setVideoFullscreen(true);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 IX5WebChromeClient.CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (!videoFullscreen) {
            return;
        }
        // The state is cleared before the page is told, so a call back into here returns at once.
        IX5WebChromeClient.CustomViewCallback callback = customViewCallback;
        videoLayout.removeView(customView);
        videoLayout.setVisibility(View.GONE);
        if (nonVideoLayout != null) {
            nonVideoLayout.setVisibility(View.VISIBLE);
        }
        customView = null;
        customViewCallback = null;
        setVideoFullscreen(false);
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    /**
     * 视频缓冲时显示的视图
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        if (loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    /**
     * 返回键：全屏时退出全屏并消费该事件
     *
     * @return true when it left fullscreen, false when there was nothing to do
     */
    public boolean onBackPressed() {
        if (videoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    private void setVideoFullscreen(boolean fullscreen) {
        videoFullscreen = fullscreen;
        if (webView != null) {
            webView.setVideoFullscreen(fullscreen);
        }
        if (onFullscreenChangeListener != null) {
            onFullscreenChangeListener.onFullscreenChanged(fullscreen);
        }
    }
}
