/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), X5 flavour: a Tencent X5 WebView
 * with a two-way message bridge to its page.
 * - Page to Java: the page calls WebViewJavascriptBridge.callHandler(name, data, callback); the
 *   message reaches a Java receiver added with addJavascriptInterface, and the BridgeHandler
 *   registered under that name runs on the main thread. Its CallBackFunction answer goes back to
 *   the page's callback.
 * - Java to page: callHandler(name, data, callback) runs the handler the page registered with
 *   WebViewJavascriptBridge.registerHandler; its answer reaches the Java callback. Messages sent
 *   before the page has loaded are held and delivered once it has.
 * Messages are JSON objects: {handlerName, data, callbackId} and {responseId, responseData}.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "JsBridge";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Messages for the page while it has no bridge yet; null once the page's bridge is there.
     */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(this), BridgeUtil.NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The page may call this handler by name. A handler registered again under the same name
     * replaces the earlier one.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the handler the page registered under this name with data. The page's answer goes to
     * the callback, which may be null when no answer is wanted.
     */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> callHandler(handlerName, data, callBack));
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.w(TAG, "cannot build message for " + handlerName, e);
            return;
        }
        queueMessage(message.toString());
    }

    void onBridgePageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    void onBridgePageFinished() {
        loadUrl("javascript:" + BridgeUtil.BRIDGE_JS);
        List<String> held = startupMessages;
        startupMessages = null;
        if (held != null) {
            for (String message : held) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> queueMessage(message));
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");");
    }

    /**
     * Handles one message from the page, on the main thread: an answer to a Java callHandler, or
     * a call of a registered handler.
     */
    private void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "bad message from page: " + json, e);
            return;
        }
        String responseId = optString(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(optString(message, "responseData"));
            }
            return;
        }
        final String callbackId = optString(message, "callbackId");
        CallBackFunction responder;
        if (callbackId != null) {
            responder = data -> {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    if (data != null) {
                        response.put("responseData", data);
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "cannot build response", e);
                    return;
                }
                queueMessage(response.toString());
            };
        } else {
            responder = data -> {
            };
        }
        String handlerName = optString(message, "handlerName");
        BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : null;
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(optString(message, "data"), responder);
    }

    /**
     * The value as text: a string as it is, any other JSON value as its JSON text, absent as null.
     */
    private static String optString(JSONObject message, String name) {
        if (message.isNull(name)) {
            return null;
        }
        Object value = message.opt(name);
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * Added to the page under BridgeUtil.NATIVE_INTERFACE (public, so the WebView can reach its
     * method). Called on a WebView thread; the work moves to the main thread.
     */
    public static final class NativeReceiver {
        private final BridgeWebView webView;

        NativeReceiver(BridgeWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void send(final String json) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.handleMessageFromPage(json);
            } else {
                webView.mainHandler.post(() -> webView.handleMessageFromPage(json));
            }
        }
    }
}
