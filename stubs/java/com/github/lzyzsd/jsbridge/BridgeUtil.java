/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeUtil), X5 flavour: runs script files from
 * the app's assets in a page, and holds the page side of the bridge that BridgeWebViewClient
 * injects when a page has loaded.
 */
package com.github.lzyzsd.jsbridge;

import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BridgeUtil {

    private static final String TAG = "JsBridge";

    /**
     * Name under which BridgeWebView adds its Java receiver to the page.
     */
    static final String NATIVE_INTERFACE = "JsBridgeNative";

    /**
     * The page side: window.WebViewJavascriptBridge with registerHandler(name, fn(data, respond)),
     * callHandler(name, data, fn(answer)), send(data, fn(answer)) and init(defaultHandler).
     * Messages are JSON objects; the page sends them through the Java receiver, and Java delivers
     * them to _handleMessageFromNative. A "WebViewJavascriptBridgeReady" event is fired on the
     * document once the bridge is there.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function post(m){window." + NATIVE_INTERFACE + ".send(JSON.stringify(m));}"
            + "function callHandler(name,data,cb){var m={data:data};"
            + "if(name){m.handlerName=name;}"
            + "if(cb){var id='js_cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "post(m);}"
            + "function handle(json){var m=typeof json==='string'?JSON.parse(json):json;"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;"
            + "if(h){h(m.data,respond);}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){callHandler(null,data,cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:callHandler,"
            + "_handleMessageFromNative:handle};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);"
            + "})();";

    private BridgeUtil() {
    }

    /**
     * Runs the script file at this assets path in the page. A missing file is logged and skipped.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String script = assetFileToString(view, path);
        if (script != null) {
            view.loadUrl("javascript:" + script);
        }
    }

    private static String assetFileToString(WebView view, String path) {
        try (InputStream in = view.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "cannot read asset " + path, e);
            return null;
        }
    }
}
