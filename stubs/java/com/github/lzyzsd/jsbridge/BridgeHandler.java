/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler), X5 flavour: a Java handler the
 * page calls by name (BridgeWebView.registerHandler). It answers through the CallBackFunction,
 * which reaches the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
