/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebViewClient), X5 flavour: the X5
 * WebViewClient of a BridgeWebView. When a page starts loading the bridge holds back messages for
 * the page; when it has finished, the page side of the bridge is injected and the held messages
 * are delivered. Subclasses that override these two methods call super.
 */
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            webView.onBridgePageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onBridgePageFinished();
        }
    }
}
