/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction), X5 flavour: receives the
 * answer to a message. Given to a BridgeHandler it sends the handler's answer back to the page;
 * given to BridgeWebView.callHandler it receives the page handler's answer.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
