/*
 * Hosts a web page in an X5 WebView and links its script to native features through a JsBridge:
 * page calls such as sharing, login, location, modals, speech and navigation come in as named
 * handlers. JsWebViewClient rewrites or intercepts loads for PDFs, payment links, font and size
 * stylesheets and local files, while the chrome client feeds progress, titles, file choosers and
 * fullscreen video back into the fragment. Many page callbacks are parked in fields and answered
 * later by bus events, share results, location fixes or activity results. Empty protected hooks
 * let subclasses supply content and react to page requests. onDestroyView drops every parked
 * callback and tears down the WebView.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.network.DeviceInfo;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.speech.BaiduTtsManager;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.ShareHelper;
import com.prinolor.newsreader.view.ui.activity.ConfirmActivity;
import com.prinolor.newsreader.view.ui.activity.SignActivity;
import com.prinolor.newsreader.view.ui.widget.FullscreenChromeClient;
import com.prinolor.newsreader.view.ui.widget.VideoEnabledWebView;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime-permission annotation has the permission library build the request flow that calls
 * startLocation on grant, onLocationPermissionDenied on denial and onLocationPermissionGranted for
 * the rationale step.
 */
@RuntimePermissions
public class WebViewFragment extends BaseFragment implements ShareHelper.ShareListener, BaiduTtsManager.StatusListener {
    /**
     * Appended to the WebView's default user agent in initWebView, so pages can tell they run
     * inside this app.
     */
    private static final String USER_AGENT_SUFFIX = " /CdsbApp/V1.0.2";

    /**
     * Request code for the system content chooser started by startFileChooser; onActivityResult
     * matches it to hand the pick back to the page.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 17;
    private final static int REQUEST_CODE_ALT = 18;
    /**
     * Used when launching the WeChat sign-in screen from handleBindWeChat; onActivityResult does
     * not handle this code here and passes it on to super.
     */
    private static final int REQUEST_CODE_BIND_WECHAT = 19;
    /**
     * Stored by handleGetNewsContent and left protected so a subclass can answer the page once the
     * article body is ready; cleared in onDestroyView.
     */
    protected CallBackFunction newsContentCallback;
    /**
     * Static, so one value is shared by every instance; each loadUrl overwrites it, and
     * handleGetNewsContent logs the time elapsed since then.
     */
    private static long loadStartMillis;
    /**
     * Single-Uri callback from the older openFileChooser path; set before the chooser starts and
     * cleared once onActivityResult delivers a result.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Uri-array callback from onShowFileChooser; answered in onActivityResult with one Uri or
     * null, then cleared.
     */
    private ValueCallback<Uri[]> fileChooserUrisCallback;
    /**
     * Page callbacks keyed by share channel number (1, 2, 3, 4 or 6 from the handlers below); a
     * new share on the same channel replaces the stored one.
     */
    private SparseArray<CallBackFunction> shareCallbacks = new SparseArray<>();
    /**
     * Set only while a location request runs, from the application's shared client in
     * startLocation, and set back to null by stopLocation.
     */
    private LocationClient locationClient;
    /**
     * Callback from the page's getLocation call; answered once by the location listener or by
     * onLocationPermissionDenied.
     */
    private CallBackFunction locationCallback;
    /**
     * Shared by toLogin and bindWeChat; whichever ran last is answered with the user JSON when bus
     * event 14 arrives.
     */
    private CallBackFunction loginCallback;
    /**
     * Callback from openModal, answered with the tapped button id when bus event 5 arrives.
     */
    private CallBackFunction modalCallback;

    @BindView(R.id.lay_loading)
    View layLoading;

    @BindView(R.id.lay_error_view)
    RelativeLayout layErrorView;

    @BindView(R.id.web_view)
    VideoEnabledWebView webView;

    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;

    @BindView(R.id.prg_line)
    ProgressBar progressBar;

    @BindView(R.id.lay_comment_bar)
    ViewGroup commentBar;

    @BindView(R.id.view_shadow)
    View viewShadow;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_menus)
    ImageView imgMenus;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.img_audio)
    ImageView imgAudio;

    @BindView(R.id.videoLayout)
    ViewGroup videoLayout; // The container for the fullscreen video view

    @BindView(R.id.nonVideoLayout)
    ViewGroup nonVideoLayout; // The outer container for the main view (target for where the video should go fullscreen)

    @BindView(R.id.img_video_back)
    ImageView imgVideoBack; // The back button that leaves the fullscreen video view

    @BindView(R.id.img_loading)
    ImageView imgLoading; // The animated image of the page loading view

    private FullscreenChromeClient fullscreenChromeClient;
    public CommentBarFragment commentBarFragment;

    /**
     * Turns a single location result into JSON for the page and stops the client right away, so
     * each getLocation call gets at most one answer from this listener.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or any type other than cache, GPS, network or offline counts as
            // failure; the page then gets latitude 0, longitude 0 and an empty address instead of
            // no answer at all.
            if (location == null || !(location.getLocType() == BDLocation.TypeCacheLocation || location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                String llLoc = GsonProvider.getGson().toJson(LocationInfo.create(0, 0, ""), LocationInfo.class);
                if (locationCallback != null) locationCallback.onCallBack(llLoc);
                stopLocation();
                return;
            }

            // Only reached with one of the four accepted result types; a pending page callback is
            // needed, otherwise the client keeps running until a later result or onDestroyView
            // stops it.
            if (location != null && locationCallback != null && (location.getLocType() == BDLocation.TypeCacheLocation || location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                String llLoc = GsonProvider.getGson().toJson(LocationInfo.create(location.getLatitude(), location.getLongitude(), location.getAddrStr()), LocationInfo.class);
                Logger.d(llLoc);
                locationCallback.onCallBack(llLoc);
                stopLocation();
            }
        }
    };

    /**
     * Obtained by initTts only when the page asks for reading aloud, so it stays null until then
     * and every use checks it.
     */
    private BaiduTtsManager baiduTtsManager;

    /**
     * The type Js web view client.
     */
    class JsWebViewClient extends BridgeWebViewClient {


        /**
         * Instantiates a new Js web view client.
         */
        public JsWebViewClient() {
            // The bridge client is bound to the fragment's own WebView, so initWebView must run
            // after the view fields are bound.
            super(WebViewFragment.this.webView);
        }

        /**
         * After the base client runs, the bundled bridge script is injected again when subclasses
         * enable it, then the onPageLoaded hook gets the URL.
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            Logger.d("onPageFinished url = " + s);
            super.onPageFinished(webView, s);
            if (webView == null || webView.getContext() == null) {
                return;
            }
            Logger.d("loadNativeJs for url = " + s);
            if (isNativeJsEnabled()) {
                loadNativeJs();
            }
            onPageLoaded(s);
        }

        /**
         * A new navigation stops any speech still in progress, since the texts being read belong
         * to the previous page.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(WebViewFragment.this.webView, url, bitmap);
            if (baiduTtsManager != null && baiduTtsManager.getState() != 0) {
                baiduTtsManager.stop();
            }
            Logger.d("onPageStarted url = " + url);
            super.onPageStarted(WebViewFragment.this.webView, url, bitmap);
        }

        /**
         * Adds no handling of its own; load errors go to the base bridge client unchanged.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Returns true when the load is taken over here, either into the PDF viewer or out to
         * another app, and otherwise lets the bridge client decide.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading url = " + view.getUrl());
            // The check lowercases the URL, so "report.PDF" also matches; the bundled viewer page
            // gets the full original URL as its query string.
            if (url.toLowerCase().endsWith(".pdf")) {
                view.loadUrl("file:///android_asset/pdf/index.html?" + url);
                return true;
            }
            // WeChat pay and Alipay links are handed to the system with ACTION_VIEW so the payment
            // app can open them; if no app accepts them the exception is caught and the WebView
            // still does not load the link.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("https://mclient.alipay.com/") || url.startsWith("alipays://") || url.startsWith("alipay://")) {
                try {
                    Logger.e("origin url = " + view.getOriginalUrl());
                    Intent intent = new Intent();
                    intent.setComponent(null);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return  true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Starts from the base client's response and lets each matching rule below replace it, so
         * for a URL that fits several rules the last successful one wins; a failed asset open
         * keeps the earlier response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse r = super.shouldInterceptRequest(view, request);
            String path = request.getUrl().toString();
            // Font type and article font size are read from the app's stored settings for every
            // request, so a settings change applies to the next page load.
            NewsReaderConfig config = NewsReaderConfig.getInstance(WebViewFragment.this.getContext());

            // Only font type 1 swaps in the bundled TTF; any other font type leaves the remote
            // font request untouched.
            if (request != null && path.contains("cdsb_fzzysk.TTF")) {
                // 试图以自定义字体样式覆盖核心字体
                if (config.fontType == 1) {
                    Logger.d("shouldInterceptRequest intercept cdsb_fzzysk.TTF");
                    InputStream in = null;
                    try {
                        in = view.getContext().getAssets().open("fonts/fangzheng_yasong.ttf");
                        r = new WebResourceResponse("application/x-font-ttf", "UTF8", in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Font type 0 serves the stylesheet from the css folder and every other value from the
            // dist folder; this rule runs for any font type.
            if (request != null && path.contains("body_font_face.css")) {
                String cssPath = "dist/body_font_face.css";
                if (config.fontType == 0) {
                    cssPath = "css/body_font_face.css";
                }
                InputStream in = null;
                try {
                    in = view.getContext().getAssets().open(cssPath);
                    r = new WebResourceResponse("text/css", "UTF8", in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Size 0 serves the small stylesheet and size 2 the large one; any other value, for
            // example 1, skips this block and keeps the response already chosen.
            if (request != null && path.contains("body_font.css")) {
                if (config.newsDetailFontSize == 0
                        || config.newsDetailFontSize == 2) {
                    String cssPath = null;
                    if (config.newsDetailFontSize == 0) {
                        cssPath = "css/small_font_size.css"; // css/small_font_size.css用于小字体
                    }
                    if (config.newsDetailFontSize == 2) {
                        cssPath = "css/large_font_size.css"; // css/large_font_size.css用于大字体
                    }
                    InputStream in = null;
                    try {
                        in = view.getContext().getAssets().open(cssPath);
                        r = new WebResourceResponse("text/css", "UTF8", in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Local files are served only when a subclass overrides isLocalResource and
            // resolveLocalPath; with the defaults here this block never runs.
            if (request != null && isLocalResource(path)) {
                String localPath = resolveLocalPath(path);
                // A local URL with no resolved path falls back to whatever response was built so
                // far.
                if (localPath == null) {
                    return r;
                }

                // The MIME type is built as "image/" plus the extension, so a "png" extension
                // gives "image/png"; this rule treats every local resource as an image.
                String extension = InputValidator.getFileExtension(path);
                String format = "image/" + extension;
                try {
                    File file = new File(localPath);
                    r = new WebResourceResponse(format, "UTF-8", new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A null result here lets the WebView load the request from the network as usual.
            return r;
        }

        /**
         * Every certificate error cancels the load, so pages with invalid certificates are not
         * shown.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * 注册网页JS调用的本地处理方法
     */
    private void registerJsHandlers() {
        // 登录
        webView.registerHandler("toLogin", (data, function) -> {
            // Each handler name is the string the page script calls through the bridge; the
            // lambdas only forward data and the reply function to the matching handle method.
            handleToLogin(data, function);
        });

        // 隐藏所有非基础的menu
        webView.registerHandler("hideAllNonBaseMenuItem", (data, function) -> {
            handleHideAllNonBaseMenuItem(data, function);
        });
        // 显示部分menu
        webView.registerHandler("showMenuItems", (data, function) -> {
            handleShowMenuItems(data, function);
        });
        // 本地分享数据
        webView.registerHandler("onMenuShare", (data, function) -> {
            handleOnMenuShare(data, function);
        });
        // 设置当前浏览页面的信息
        webView.registerHandler("setPageInfo", (data, function) -> {
            handleSetPageInfo(data, function);
        });
        // 分享数据到微信朋友圈
        webView.registerHandler("onMenuShareTimeline", (data, function) -> {
            handleOnMenuShareTimeline(data, function);
        });
        // 分享数据到微信
        webView.registerHandler("onMenuShareAppMessage", (data, function) -> {
            handleOnMenuShareAppMessage(data, function);
        });
        // 分享数据到微博
        webView.registerHandler("onMenuShareWeibo", (data, function) -> {
            handleOnMenuShareWeibo(data, function);
        });
        // 分享数据到QQ
        webView.registerHandler("onMenuShareQQ", (data, function) -> {
            handleOnMenuShareQQ(data, function);
        });
        // 分享数据到钉钉
        webView.registerHandler("onMenuShareDingDing", (data, function) -> {
            handleOnMenuShareDingDing(data, function);
        });
        // 获取地理位置
        webView.registerHandler("getLocation", (data, function) -> {
            handleGetLocation(data, function);
        });
        // 获取用户信息
        webView.registerHandler("getUserInfo", (data, function) -> {
            handleGetUserInfo(data, function);
        });
        // 主动拉起本地评论输入框
        webView.registerHandler("toComment", (data, function) -> {
            handleToComment(data, function);
        });
        // 启动本地社区话题详情页
        webView.registerHandler("showSocialPage", (data, function) -> {
            handleShowSocialPage(data, function);
        });
        // 请求启动新的浏览器独立窗口
        webView.registerHandler("openNewWebWindow", (data, function) -> {
            handleOpenNewWebWindow(data, function);
        });
        // 打开模式窗口
        webView.registerHandler("openModal", (data, function) -> {
            handleOpenModal(data, function);
        });
        // 关闭模式窗口
        webView.registerHandler("closeModal", (data, function) -> {
            Logger.d("call closeModal data = " + data);
            // Closing a modal is done by posting bus code 6 with no data rather than answering the
            // page.
            EventBus.getInstance().post(new BusEvent(6, null));
        });
        // 关闭网页窗口，退出独立浏览器
        webView.registerHandler("closeWindow", (data, function) -> {
            handleCloseWindow(data, function);
        });
        // 显示提示
        webView.registerHandler("showToast", (data, function) -> {
            handleShowToast(data, function);
        });
        // 绑定微信
        webView.registerHandler("bindWeChat", (data, function) -> {
            handleBindWeChat(data, function);
        });
        // 启动分享面板
        webView.registerHandler("toShare", (data, function) -> {
            handleToShare(data, function);
        });
        // 显示地图
        webView.registerHandler("openToastMap", (data, function) -> {
            handleOpenToastMap(data, function);
        });
        // 提醒将js代码加载到webview底层
        webView.registerHandler("needReloadJs", (data, function) -> {
            handleNeedReloadJs(data, function);
        });
        // 文章播放
        webView.registerHandler("readText", (data, function) -> {
            handleReadText(data, function);
        });
        // 显示栏目文章列表
        webView.registerHandler("openColumnList", (data, function) -> {
            handleOpenColumnList(data, function);
        });
        // 打开微信小程序页面
        webView.registerHandler("openMiniProgram", (data, function) -> {
            handleOpenMiniProgram(data, function);
        });
        // 请求加载文章正文内容
        webView.registerHandler("getNewsContent", (data, function) -> {
            handleGetNewsContent(data, function);
        });
        // 加载新闻推荐列表
        webView.registerHandler("getRecommendNewsContent", (data, function) -> {
            handleGetRecommendNewsContent(data, function);
        });
        // 跳转到相关文章，启动新的页面
        webView.registerHandler("openNewWebWindowWithMId", (data, function) -> {
            handleOpenNewWebWindowWithMId(data, function);
        });
        // 显示图片大图预览
        webView.registerHandler("previewImage", (data, function) -> {
            handlePreviewImage(data, function);
        });
        // 点击正文中的图片，显示大图预览
        webView.registerHandler("openImages", (data, function) -> {
            handleOpenImages(data, function);
        });
        // 通知网页内嵌容器的高度变化
        webView.registerHandler("notifyRedStarHeightChanged", (data, function) -> {
            handleNotifyRedStarHeightChanged(data, function);
        });
        // 打开记者个人主页
        webView.registerHandler("openReporterDetail", (data, function) -> {
            handleOpenReporterDetail(data, function);
        });
    }

    /**
     * Hook for subclasses that map a URL to a file on disk; returning null makes
     * shouldInterceptRequest keep its earlier response.
     */
    protected String resolveLocalPath(String url) {
        return null;
    }

    /**
     * Hook that decides whether shouldInterceptRequest should try to serve a URL from local
     * storage; false here turns that rule off.
     */
    protected boolean isLocalResource(String url) {
        return false;
    }

    /**
     * Takes the shared speech manager and registers this fragment for state changes; onDestroyView
     * removes the listener and releases the manager again.
     */
    void initTts() {
        baiduTtsManager = BaiduTtsManager.acquire();
        baiduTtsManager.addListener(this);
    }

    /**
     * Acts as a play/pause toggle driven by the manager's current state: states 0, 1 and 6 start
     * reading the given texts, 3 and 4 pause, 5 resumes, and any other state does nothing.
     */
    protected void speakTexts(List<String> pending) {
        if (baiduTtsManager == null) {
            Logger.e("baiduTTS is null");
            return;
        }
        // With no manager yet the call only logs, so readText must have run initTts first.
        int currentState = baiduTtsManager.getState();
        // Each piece sent to the manager carries a running index as its id, counting across all
        // texts; for example one short text, then one long text split into two parts, then another
        // short one get ids 0, 1, 2 and 3.
        if (currentState == 0 || currentState == 1 || currentState == 6) {
            List<Pair<String, String>> items = new ArrayList<>();
            int textIndex = 0;
            for (int i = 0; i < pending.size(); i++) {
                String element = pending.get(i);
                // Texts of 60 characters or more are split with a limit of 59, so a 59-character
                // text is sent whole while a 60-character one is split.
                if (element.length() >= 60) {
                    String[] lines = AppUtils.splitByLength(element, 59); // 过长的文本按59字拆分
                    for (String elem : lines) {
                        items.add(new Pair<>(elem, "" + textIndex));
                        textIndex++;
                    }
                }
                else {
                    items.add(new Pair<>(element, "" + textIndex));
                    textIndex++;
                }
            }
            baiduTtsManager.speak(items);
        } else if (currentState == 3 || currentState == 4) {
            baiduTtsManager.pause();
        } else if (currentState == 5) {
            baiduTtsManager.resume();
        }
    }

    /**
     * Subclasses return the texts to read aloud; this default returns null.
     */
    protected List<String> getPendingTexts() {
        return null;
    }

    /**
     * Called both from readText and when the manager reports state 1, so reading can begin after a
     * late initialisation.
     */
    private void speakPendingTexts() {
        List<String> pending = getPendingTexts();
        speakTexts(pending);
    }

    /**
     * When true, the bridge script is injected after each page load and the JS handlers are
     * registered on each loadUrl; false here leaves the bridge off.
     */
    protected boolean isNativeJsEnabled() {
        return false;
    }

    // 提醒将js代码加载到webview底层
    private void handleNeedReloadJs(String data, CallBackFunction function) {
        // Lets the page ask for the bridge script to be injected again, for example after it
        // replaced its own content.
        Logger.d("call needReloadJs data = " + data);
        loadNativeJs();
    }

    private void handleOpenToastMap(String data, CallBackFunction function) {
        Logger.d("call openToastMap data = " + data);
        // The JSON needs latitude, longitude and addr keys; note that the hook takes longitude
        // before latitude.
        LocationInfo locationInfo = GsonProvider.getGson().fromJson(data, LocationInfo.class);
        onOpenMap(locationInfo.longitude, locationInfo.latitude, locationInfo.address);
    }

    /**
     * Passes the height reported by the page to subclasses, which may resize the view that holds
     * it.
     */
    private void handleNotifyRedStarHeightChanged(String data, CallBackFunction function) {
        Logger.d("call notifyRedStarHeightChanged data = " + data);
        HeightInfo heightInfo = GsonProvider.getGson().fromJson(data, HeightInfo.class);
        onContainerHeightChanged((int) heightInfo.getHeight());
    }

    /**
     * openImages and previewImage parse the same payload and both open the preview at the given
     * index in the URL list.
     */
    private void handleOpenImages(String data, CallBackFunction function) {
        Logger.d("call openImages data = " + data);
        ImagePreviewInfo previewInfo = GsonProvider.getGson().fromJson(data, ImagePreviewInfo.class);
        onImagesPreview(previewInfo.getUrls(), (int) previewInfo.getIndex());
    }

    private void handlePreviewImage(String data, CallBackFunction function) {
        Logger.d("call previewImage data = " + data);
        ImagePreviewInfo previewInfo = GsonProvider.getGson().fromJson(data, ImagePreviewInfo.class);
        onImagesPreview(previewInfo.getUrls(), (int) previewInfo.getIndex());
    }

    /**
     * Ignores the payload and lets the subclass open its share panel.
     */
    private void handleToShare(String data, CallBackFunction function) {
        Logger.d("call toShare data = " + data);
        onShare();
    }

    /**
     * Parks the page callback and starts the WeChat sign-in screen; the page is answered later
     * through bus event 14, not through onActivityResult.
     */
    private void handleBindWeChat(String data, CallBackFunction function) {
        Logger.d("call bindWeChat data = " + data);
        loginCallback = function;
        startActivityForResult(SignActivity.createWechatIntent(getActivity()), REQUEST_CODE_BIND_WECHAT);
    }

    /**
     * Only the title is shown, as a snackbar on the WebView; duration and type are parsed but not
     * used here.
     */
    private void handleShowToast(String data, CallBackFunction function) {
        Logger.d("call showToast data = " + data);
        ToastInfo toastInfo = GsonProvider.getGson().fromJson(data, ToastInfo.class);
        showSnackbarText(webView, toastInfo.getTitle());
    }

    /**
     * Closes the whole hosting activity, not only this fragment.
     */
    private void handleCloseWindow(String data, CallBackFunction function) {
        Logger.d("call closeWindow data = " + data);
        getActivity().finish();
    }

    /**
     * The callback is stored even when no confirm screen opens, so a later bus event 5 could still
     * answer it.
     */
    private void handleOpenModal(String data, CallBackFunction function) {
        Logger.d("call openModal data = " + data);
        ConfirmActivity.ConfirmData confirmData = GsonProvider.getGson().fromJson(data, ConfirmActivity.ConfirmData.class);
        // The confirm screen opens only when the payload has a button list.
        if (confirmData != null && confirmData.getButtons() != null)
            Navigator.startConfirm(getActivity(), confirmData);
        modalCallback = function;
    }

    /**
     * Any speech still running is stopped first, then the URL opens either in the PDF viewer or in
     * a new news detail screen.
     */
    private void handleOpenNewWebWindow(String data, CallBackFunction function) {
        Logger.d("call openNewWebWindow data = " + data);
        WebWindowInfo windowInfo = GsonProvider.getGson().fromJson(data, WebWindowInfo.class);
        if (baiduTtsManager != null) {
            if (baiduTtsManager.getState() != 0) {
                baiduTtsManager.stop();
            }
        }
        // The PDF test lowercases the URL, as in shouldOverrideUrlLoading, so the extension is
        // matched in any case.
        if (windowInfo.getUrl().toLowerCase().endsWith(".pdf")) {
            Navigator.startPdfViewer(getActivity(), windowInfo.getUrl());
        }
        else {
            Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(windowInfo.getUrl()));
        }
    }

    /**
     * The payload is parsed straight into a Topic and passed to the community topic screen.
     */
    private void handleShowSocialPage(String data, CallBackFunction function) {
        Logger.d("call showSocialPage data = " + data);
        Topic topic = GsonProvider.getGson().fromJson(data, Topic.class);
        Navigator.startCommunityTopicDetail(getActivity(), topic);
    }

    /**
     * Ignores the payload and asks the subclass to open the native comment input.
     */
    private void handleToComment(String data, CallBackFunction function) {
        Logger.d("call toComment data = " + data);
        onCommentRequested();
    }

    /**
     * Only stores the reply function; the article body is sent later by code that holds
     * newsContentCallback, and the log shows how long the page took to ask since loadUrl.
     */
    private void handleGetNewsContent(String data, CallBackFunction function) {
        Logger.d("call getNewsContent data = " + data);
        newsContentCallback = function;
        Logger.d("wait for getNewsContent  callback cost " + (Calendar.getInstance().getTimeInMillis() - loadStartMillis));
    }

    /**
     * The reply function goes straight to the subclass hook, which answers with the user data.
     */
    private void handleGetUserInfo(String data, CallBackFunction function) {
        Logger.d("call getUserInfo data = " + data);
        onUserInfoRequested(function);
    }

    /**
     * Parks the reply function and starts the permission flow; a grant leads to startLocation and
     * a denial to onLocationPermissionDenied, which both answer through locationCallback.
     */
    private void handleGetLocation(String data, CallBackFunction function) {
        Logger.d("call getLocation data = " + data);
        locationCallback = function;
        WebViewPermissionHelper.requestLocationPermissions(this);
    }

    /**
     * The share is started before the callback is stored, so the result for channel 6 finds this
     * callback only if the share tool reports back after this method returns.
     */
    private void handleOnMenuShareDingDing(String data, CallBackFunction function) {
        Logger.d("call onMenuShareDingDing data = " + data);
        dispatchShare(6, data);
        if (function != null)
            shareCallbacks.put(6, function);
    }

    /**
     * Silently drops payloads that fail to parse or lack a title, description or link; only
     * complete share data reaches the subclass hook.
     */
    private void dispatchShare(int channel, String data) {
        try {
            ShareFragment.ShareData shareData = GsonProvider.getGson().fromJson(data, new TypeToken<ShareFragment.ShareData>() {
            }.getType());
            if (shareData == null || TextUtils.isEmpty(shareData.getTitle()) || TextUtils.isEmpty(shareData.getDesc()) || TextUtils.isEmpty(shareData.getLink()))
                return;
            onShareRequested(channel, shareData);
        } catch (JsonParseException e) {
            Logger.e("call onMenuShare failed");
            e.printStackTrace();
        }
    }

    /**
     * Channel 1 share; the reply function is kept for onShareResult, onShareCancel or
     * onShareError.
     */
    private void handleOnMenuShareWeibo(String data, CallBackFunction function) {
        Logger.d("call onMenuShareWeibo data = " + data);
        dispatchShare(1, data);
        if (function != null)
            shareCallbacks.put(1, function);
    }

    /**
     * Channel 3 share; the reply function is kept under key 3.
     */
    private void handleOnMenuShareAppMessage(String data, CallBackFunction function) {
        Logger.d("call onMenuShareAppMessage data = " + data);
        dispatchShare(3, data);
        if (function != null)
            shareCallbacks.put(3, function);
    }

    /**
     * Channel 4 share; the reply function is kept under key 4.
     */
    private void handleOnMenuShareTimeline(String data, CallBackFunction function) {
        Logger.d("call onMenuShareTimeline data = " + data);
        dispatchShare(4, data);
        if (function != null)
            shareCallbacks.put(4, function);
    }

    /**
     * Channel 2 share; the reply function is kept under key 2.
     */
    private void handleOnMenuShareQQ(String data, CallBackFunction function) {
        Logger.d("call onMenuShareQQ data = " + data);
        dispatchShare(2, data);
        if (function != null)
            shareCallbacks.put(2, function);
    }

    /**
     * Parses postId and sourceType and hands them to onPageInfoSet; a malformed payload is only
     * logged.
     */
    private void handleSetPageInfo(String data, CallBackFunction function) {
        Logger.d("call setPageInfo data = " + data);
        try {
            PostRef postRef = GsonProvider.getGson().fromJson(data, PostRef.class);
            onPageInfoSet(postRef.postId, postRef.sourceType);
        } catch (JsonParseException e) {
            Logger.e("setPageInfo error");
            e.printStackTrace();
        }
    }

    /**
     * Uses channel -1 and stores no reply function, so the page gets no share result for this
     * call.
     */
    private void handleOnMenuShare(String data, CallBackFunction function) {
        Logger.d("call onMenuShare data = " + data);
        dispatchShare(-1, data);
    }

    /**
     * Expects a JSON object whose menuList field is an array of colon-separated names.
     */
    private void handleShowMenuItems(String data, CallBackFunction function) {
        Logger.d("call showMenuItems data = " + data);
        try {
            Logger.d("showMenuItems : " + data);
            JSONObject jsonObject = new JSONObject(data);
            String[] menuList = GsonProvider.getGson().fromJson(jsonObject.getString("menuList"), new TypeToken<String[]>() {
            }.getType());

            List<String> menuItemList = new ArrayList<>();
            for (String item : menuList) {
                List<String> used = AppUtils.splitToList(item, ":");
                // Three-part entries count only with "menuItem" and "share" in front, so
                // "menuItem:share:qq" adds "qq"; two-part entries such as "menuItem:copy" add the
                // second part.
                if (used.size() == 3 && used.get(0).equals("menuItem") && used.get(1).equals("share")) {
                    menuItemList.add(used.get(2));
                }
                if (used.size() == 2 && used.get(0).equals("menuItem")) {
                    menuItemList.add(used.get(1));
                }
                // The hook is called after each entry with all names collected so far, so it runs
                // once per list entry.
                onMenuItemsShown(menuItemList.toArray(new String[0]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the payload and asks the subclass to hide all menu items.
     */
    private void handleHideAllNonBaseMenuItem(String data, CallBackFunction function) {
        Logger.d("call hideAllNonBaseMenuItem data = " + data);
        onHideAllMenuItems();
    }

    /**
     * Parks the reply function for bus event 14 and calls isLoggedIn, ignoring what it returns.
     */
    private void handleToLogin(String data, CallBackFunction function) {
        Logger.d("call toLogin data = " + data);
        loginCallback = function;
        isLoggedIn();
    }

    /**
     * Recommendations reach the subclass only when the payload has a recommends list.
     */
    private void handleGetRecommendNewsContent(String data, CallBackFunction function) {
        Logger.d("call getRecommendNewsContent data = " + data);
        RecommendInfo info = GsonProvider.getGson().fromJson(data, RecommendInfo.class);
        if (info != null && info.getRecommends() != null)
            this.onRecommendsLoaded(info.getRecommends());
    }

    /**
     * The mId value goes to openWindowByMid, which subclasses can override.
     */
    private void handleOpenNewWebWindowWithMId(String data, CallBackFunction function) {
        Logger.d("call openNewWebWindowWithMId data = " + data);
        WebWindowInfo windowInfo = GsonProvider.getGson().fromJson(data, WebWindowInfo.class);
        openWindowByMid(windowInfo.getMId());
    }

    /**
     * The payload's id key is read as the reporter id for the reporter screen.
     */
    private void handleOpenReporterDetail(String data, CallBackFunction function) {
        Logger.d("call openReporterDetail data = " + data);
        ReporterInfo2 info = GsonProvider.getGson().fromJson(data, ReporterInfo2.class);
        Navigator.startReporter(getActivity(), info.getReporterId());
    }

    /**
     * Default opens a news detail screen for the given id; subclasses can change where it leads.
     */
    protected void openWindowByMid(Long mid) {
        Navigator.startNewsDetailById(getActivity(), mid);
    }

    /**
     * Opens the list screen for the column using its tag id and name from the payload.
     */
    private void handleOpenColumnList(String data, CallBackFunction function) {
        Logger.d("call openColumnList data = " + data);
        ColumnInfo2 columnInfo = GsonProvider.getGson().fromJson(data, ColumnInfo2.class);
        Navigator.startMoreNews(getContext(), columnInfo.getColumnTagId(), columnInfo.getColumnName());
    }

    /**
     * The page supplies the mini program id and an optional path inside it.
     */
    private void handleOpenMiniProgram(String data, CallBackFunction function) {
        Logger.d("call openMiniProgram data = " + data);
        MiniProgramInfo miniProgramInfo = GsonProvider.getGson().fromJson(data, MiniProgramInfo.class);
        launchWeChatMiniProgram(miniProgramInfo.miniProgramId, miniProgramInfo.path);
    }

    /**
     * Creates the WeChat API object for each launch and asks WeChat to open the release build of
     * the mini program.
     */
    private void launchWeChatMiniProgram(String username, String path) {
        IWXAPI wx_api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wx_api.sendReq(req);
    }

    /**
     * When the speech engine is not ready, it is set up first and speaking is retried 200 ms later
     * from the WebView's message queue; state 1 from the manager also triggers speaking.
     */
    private void handleReadText(String data, CallBackFunction function) {
        Logger.d("call readText data = " + data);

        if (!BaiduTtsManager.isReady()) {
            initTts();
            webView.postDelayed(() -> {
                speakPendingTexts();
            }, 200);
        } else {
            speakPendingTexts();
        }
    }

    /**
     * Always true, so the base fragment delivers bus events to onBusEvent.
     */
    @Override
    boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * Only codes 14 and 5 are handled; other codes are ignored.
     */
    @Override
    void onBusEvent(BusEvent event) {
        int code = event.getCode();
        switch (code) {
            // Sends the signed-in user as JSON to whichever of toLogin or bindWeChat stored
            // loginCallback last.
            case 14:
                User user = (User) event.getData();
                if (user != null && loginCallback != null)
                    loginCallback.onCallBack(GsonProvider.getGson().toJson(user, User.class));
                break;
            // The event data is read as an Integer button id and returned to the page as {"btId":
            // id}.
            case 5: // 网页模式窗口的按钮单击结果
                ModalResult modalResult = new ModalResult();
                modalResult.setBtId((Integer) event.getData());
                if (modalCallback != null)
                    modalCallback.onCallBack(GsonProvider.getGson().toJson(modalResult, ModalResult.class));
                break;
        }
    }

    /**
     * Gson shape of the openMiniProgram payload.
     */
    private static final class MiniProgramInfo {
        @SerializedName("miniProgramId")
        private String miniProgramId;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @SerializedName("path")
        private String path;
    }

    /**
     * Gson shape of the showToast payload.
     */
    private static final class ToastInfo {
        @SerializedName("title")
        private String title;

        public int getDuration() {
            return duration;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        @SerializedName("duration")
        private int duration;
        @SerializedName("type")
        private int type;
    }

    /**
     * Gson shape of the openColumnList payload.
     */
    private static final class ColumnInfo2 {
        public long getColumnTagId() {
            return columnTagId;
        }

        public String getColumnName() {
            return columnName;
        }

        @SerializedName("columnTagId")
        private long columnTagId;
        @SerializedName("columnName")
        private String columnName;
    }

    /**
     * Gson shape shared by the openImages and previewImage payloads.
     */
    private static final class ImagePreviewInfo {
        public List<String> getUrls() {
            return urls;
        }

        public int getIndex() {
            return index;
        }

        @SerializedName("urls")
        private List<String> urls;
        @SerializedName("index")
        private int index;
    }

    /**
     * Gson shape of the getRecommendNewsContent payload.
     */
    private static final class RecommendInfo {
        public List<ListItem> getRecommends() {
            return recommends;
        }

        @SerializedName("recommends")
        private List<ListItem> recommends;
    }

    /**
     * Gson shape of the openReporterDetail payload, read from the id key.
     */
    private static final class ReporterInfo2 {
        @SerializedName("id")
        private int reporterId;

        public int getReporterId() {
            return reporterId;
        }
    }

    /**
     * Reply sent to the page for a modal button tap.
     */
    private static final class ModalResult {
        @SerializedName("btId")
        private int btId;

        public void setBtId(int btId) {
            this.btId = btId;
        }
    }

    // 网页内嵌容器的高度
    private static final class HeightInfo {
        /**
         * Height value reported by the page for notifyRedStarHeightChanged.
         */
        public int getHeight() {
            return height;
        }

        @SerializedName("height")
        private int height;

    }

    /**
     * Gson shape shared by openNewWebWindow, which reads the URL, and openNewWebWindowWithMId,
     * which reads mId.
     */
    private static final class WebWindowInfo {
        public Long getMId() {
            return mId;
        }

        public String getUrl() {
            return url;
        }

        @SerializedName("url")
        private String url;
        @SerializedName("mId")
        private Long mId;
    }

    /**
     * Gson shape of the setPageInfo payload.
     */
    private static final class PostRef {
        @SerializedName("postId")
        long postId;
        @SerializedName("sourceType")
        int sourceType;
    }

    /**
     * Used both to read openToastMap payloads and to send location results, with the address under
     * the addr key.
     */
    private static final class LocationInfo {
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("addr")
        private String address;

        /**
         * Used with (0, 0, "") as the reply when location fails or permission is denied.
         */
        public static LocationInfo create(double latitude, double longitude, String address) {
            LocationInfo locationResult = new LocationInfo();
            locationResult.latitude = latitude;
            locationResult.longitude = longitude;
            locationResult.address = address;
            return locationResult;
        }
    }

    /**
     * Reply sent for a share result: status 0 means success and -2 means cancel or error in this
     * fragment.
     */
    private static final class ShareResult {
        @SerializedName("status")
        int status;
        @SerializedName("msg")
        String msg;

        /**
         * Examples from this file: (0, "success"), (-2, "cancel"), or -2 with the share tool's
         * error text.
         */
        public static ShareResult create(int status, String msg) {
            ShareResult shareResult = new ShareResult();
            shareResult.msg = msg;
            shareResult.status = status;
            return shareResult;
        }
    }

    private static final class SiteInfo {
        @SerializedName("sId")
        long siteId;
        @SerializedName("sName")
        String siteName;

        public long getSiteId() {
            return siteId;
        }

        public String getSiteName() {
            return siteName;
        }
    }

    /**
     * The layout must hold every view bound with BindView above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Sets up the WebView before any other view so later code can rely on the web clients being in
     * place.
     */
    @Override
    protected void initViews() {
        initWebView();
        // The shadow view is shown only below Lollipop.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewShadow.setVisibility(View.VISIBLE);
        }
        // The comment bar is built only for subclasses that enable it; otherwise
        // commentBarFragment stays null.
        if (isCommentBarEnabled()) {
            commentBarFragment = new CommentBarFragment(getActivity(), commentBar);
        }

        // 全屏视频容器加入子视图时，隐藏其中 id 为 35 的视图及匹配的文字
        videoLayout.setOnHierarchyChangeListener(
            new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View view, View view1) {
                    // The added child is cast to a ViewGroup; any failure while searching or
                    // hiding is caught and only printed.
                    ViewGroup parent = (ViewGroup) view1;
                    try {
                        View child = parent.findViewById(35);
                        if (child != null) {
                            child.setVisibility(View.GONE);

                            AppUtils.hideTextViews(parent, getString(R.string.unknown_name));
                            AppUtils.hideTextViews(parent, getString(R.string.cache));
                        }
                    }
                    catch (Exception ex)  {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onChildViewRemoved(View view, View view1) {
                }
            }
        );

        // throttleFirst lets one tap through and ignores further taps for one second, so a double
        // tap does not close fullscreen twice.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgVideoBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> hideCustomView(object)));
    }

    @Override
    void initData() {
    }

    /**
     * Both chooser callbacks are answered and cleared for request code 17; a cancelled pick or
     * missing intent gives null so the page's file input does not stay waiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
       if (requestCode == REQUEST_CODE_FILE_CHOOSER) { // file chooser, either version
            if (null != fileChooserCallback) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
            }
            // Even for the array callback only the single URI from intent.getData is passed on.
            if (null != fileChooserUrisCallback) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result != null) {
                    fileChooserUrisCallback.onReceiveValue(new Uri[]{ result });
                } else {
                    fileChooserUrisCallback.onReceiveValue(null);
                }
                fileChooserUrisCallback = null;
            }
        }

        // Other request codes, including the WeChat bind code, go on to the base fragment.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Releases speech, location and every parked page callback before the WebView goes away, so no
     * late callback reaches a destroyed page.
     */
    @Override
    public void onDestroyView() {
        Logger.d("onDestroyView");
        if (baiduTtsManager != null) {
            baiduTtsManager.removeListener(this);
            BaiduTtsManager.release();
        }
        newsContentCallback = null;
        shareCallbacks.clear();
        if (locationClient != null) {
            stopLocation();
        }
        locationCallback = null;
        loginCallback = null;
        modalCallback = null;
        // The WebView is first taken out of its parent, then given a blank page, stopped, cleared
        // and stripped of JavaScript before destroy is called and the field set to null.
        if (webView != null) {
            nonVideoLayout.removeView(webView);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // super runs last so the view fields are still bound during the cleanup above.
        super.onDestroyView();
    }

    /**
     * Speech stops whenever the fragment pauses, if the engine was set up.
     */
    @Override
    public void onPause() {
        if (BaiduTtsManager.isReady()) {
            BaiduTtsManager.getInstance().stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The null check covers calls after the views are unbound.
     */
    protected void hideLoadingView() {
        Logger.d("hide loading view ");
        if (layLoading == null) {
            return;
        }
        layLoading.setVisibility(View.GONE);
    }

    /**
     * The frame animation is started each time the loading view is shown; the drawable must be an
     * AnimationDrawable for the cast.
     */
    protected void showLoadingView() {
        Logger.d("show loading view ");
        if (layLoading == null) {
            return;
        }
        layLoading.setVisibility(View.VISIBLE);
        imgLoading.setImageResource(R.drawable.ic_loading_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) imgLoading.getDrawable();
        animationDrawable.start();
    }

    /**
     * Forwards results to the permission helper so it can call startLocation or the denial
     * handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Requires coarse and fine location plus phone state; the helper calls this only once all are
     * granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})
    protected void startLocation() {
        // Uses the client held by the application; stopLocation later unregisters the listener and
        // stops this same client.
        locationClient = ((AndroidApplication) getActivity().getApplication()).locationClient;
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Answers the page with zero coordinates and an empty address so its getLocation call still
     * completes, then tells the user.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})
    void onLocationPermissionDenied() {
        String llLoc = GsonProvider.getGson().toJson(LocationInfo.create(0, 0, ""), LocationInfo.class);
        if (locationCallback != null) locationCallback.onCallBack(llLoc);
        showShortToastResId(R.string.permission_gps_deny);
    }

    /**
     * Expects an active locationClient; after it the field is null until startLocation runs again.
     */
    private void stopLocation() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        locationClient = null;
    }

    /**
     * Builds a non-cancelable dialog whose buttons continue or cancel the given permission
     * request.
     */
    private void showPermissionDialog(@StringRes int msg, final PermissionRequest request) {
        new AlertDialog.Builder(WebViewFragment.this.getActivity())
                .setPositiveButton(R.string.button_allow, (dialog, which) -> {
                    dialog.dismiss();
                    request.proceed();
                })
                .setNegativeButton(R.string.button_deny, (dialog, which) -> {
                    dialog.dismiss();
                    request.cancel();
                })
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    /**
     * The rationale step continues the request at once without showing any explanation.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})
    void onLocationPermissionGranted(PermissionRequest request) {
        request.proceed();
    }

    /**
     * 标题栏：调整标题栏标题为居中显示
     */
    protected void adjustTitleLayout() {
        // Clearing RIGHT_OF with anchor 0 removes the rule that placed the title beside another
        // view, so CENTER_IN_PARENT can take effect.
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) txtPageTitle.getLayoutParams();
        lay.addRule(RelativeLayout.RIGHT_OF, 0);
        lay.addRule(RelativeLayout.CENTER_IN_PARENT);
        txtPageTitle.setLayoutParams(lay);
    }

    /**
     * Installs the bridge client and the fullscreen chrome client, then sets scripting, storage,
     * zoom, cache, cookie and video options.
     */
    protected void initWebView() {
        webView.setWebViewClient(new JsWebViewClient());
        // Shown by the chrome client while a fullscreen video loads.
        View defaultVideoLoadingProgressView = getActivity().getLayoutInflater().inflate(R.layout.view_loading_video, null);
        fullscreenChromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, defaultVideoLoadingProgressView, webView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 99 or 100 hides the loading view; lower values leave it visible.
                if (newProgress > 98) {
                    WebViewFragment.this.hideLoadingView();
                }
            }

            // Returning true tells the WebView the app will answer valueCallback, which
            // onActivityResult does after the chooser closes.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                WebViewFragment.this.fileChooserUrisCallback = valueCallback;
                WebViewFragment.this.startFileChooser();
                return true;
            }

            // Older chooser path with a single Uri result; it shares startFileChooser and request
            // code 17 with the newer path.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                WebViewFragment.this.fileChooserCallback = uploadMsg;
                WebViewFragment.this.startFileChooser();
            }

            // The title goes to the subclass hook before the base client sees it.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebViewFragment.this.onTitleReceived(title);
                super.onReceivedTitle(view, title);
            }

        };
        // Entering or leaving fullscreen video switches the window mode and screen orientation in
        // setFullscreen.
        fullscreenChromeClient.setOnFullscreenChangeListener(on -> {
            setFullscreen(on);
        });

        webView.setWebChromeClient(fullscreenChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        int version = Build.VERSION.SDK_INT;
        if (version >= 11) {
            // Removes these named script interfaces from the WebView on API 11 and above, so page
            // script cannot call them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File access is allowed, but pages loaded from file URLs may not read content from any
        // other origin.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // 8 × 1024 × 1024 gives 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);  // 设置缓冲大小，8M
        webSettings.setSupportZoom(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        // For example a default agent "X" becomes "X /CdsbApp/V1.0.2".
        webSettings.setUserAgent(webSettings.getUserAgentString() + USER_AGENT_SUFFIX);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式，仅允许被动混合内容
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 允许第三方 Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (version > 11) {
            webSettings.setDisplayZoomControls(false);
        }

        // Network state is checked once, when the WebView is set up, not for each load.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webSettings.setCacheMode(-1); // 默认缓存策略
        } else {
            webSettings.setCacheMode(1); // 优先使用缓存
        }
        // Runs last, after the chrome client is installed.
        setVideoParams();
    }

    protected void onTitleReceived(String s) {
    }

    /**
     * Asks the X5 extension for its standard fullscreen video mode; if the extension object is
     * null the NullPointerException is caught and the setting is skipped.
     */
    private void setVideoParams() {
        Bundle params;
        try {
            params = new Bundle();
            params.putBoolean("standardFullScreen", true);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", params);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // 网页请求打开分享面板
    protected void onShare() {
    }

    /**
     * Subclasses answer the page by calling function with the user data.
     */
    protected void onUserInfoRequested(CallBackFunction function) {
    }

    protected void onCommentRequested() {
    }

    protected void onMenuItemsShown(String[] menuItems) {
    }

    protected boolean isCommentBarEnabled() {
        return false;
    }

    protected void onHideAllMenuItems() {
    }

    protected void onOpenMap(double longitude, double latitude, String address) {
    }

    protected void onShareRequested(int channel, ShareFragment.ShareData shareData) {
    }

    protected void onContainerHeightChanged(int height) {
    }

    protected void onRecommendsLoaded(List<ListItem> items) {
    }

    /**
     * 网页设置当前页面信息时回调
     */
    protected void onPageInfoSet(long docId, int sourceType) {
    }

    protected void onImagesPreview(List<String> urls, int index) {
    }

    /**
     * Returns no view here.
     */
    @Override
    protected View getTargetView() {
        return null;
    }

    /**
     * Leaves fullscreen video when the back button over the video is tapped; the throws clause
     * fits the Rx subscriber.
     */
    private void hideCustomView(Object object) throws Exception {
        if (fullscreenChromeClient != null) {
            fullscreenChromeClient.onHideCustomView();
        }
    }

    /**
     * 设置全屏样式
     */
    private void setFullscreen(boolean isFullscreen) {
        // Entering fullscreen sets the fullscreen and keep-screen-on flags, dims the system bars
        // and lets the sensor rotate the screen; leaving clears those flags and locks rotation to
        // portrait.
        int version = Build.VERSION.SDK_INT;
        // 如果需要全屏，则隐藏状态栏
        if (isFullscreen) {
            WindowManager.LayoutParams winLayoutParams = getActivity().getWindow().getAttributes();
            // The flags are OR-ed in so other window flags already set stay as they are.
            winLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winLayoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getActivity().getWindow().setAttributes(winLayoutParams);
            if (version >= 14) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
            // 随传感器旋转
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Light status bar text and no system-window fitting let the video use the whole
            // screen.
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).fitsSystemWindows(false).init();
        } else {
            WindowManager.LayoutParams winLayoutParams = getActivity().getWindow().getAttributes();
            winLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getActivity().getWindow().setAttributes(winLayoutParams);
            // 取消强制全屏显示
            if (version >= 14) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            // 竖向显示
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // Back in normal mode the status bar gets dark text and the layout fits system windows
            // again.
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        }
    }

    /**
     * 加载本地的 JsBridge 脚本
     */
    public void loadNativeJs() {
        // Injects the bundled native_call.js into the current page; called after page loads and on
        // the page's needReloadJs request.
        BridgeUtil.webViewLoadLocalJs(webView, "native_call.js");
    }

    /**
     * Returns true when a back press was used to leave fullscreen video or to close the comment
     * input, checked in that order; it needs initWebView to have set fullscreenChromeClient.
     */
    @Override
    public boolean isFullScreen() {
        if (fullscreenChromeClient.onBackPressed()) {
            return true;
        }
        if (commentBarFragment != null && commentBarFragment.hideWriteDialog()) {
            return true;
        }
        return false;
    }

    /**
     * Swaps in the speech frame animation and starts it; the drawable must be an AnimationDrawable
     * for the cast.
     */
    private void startSpeechAnimation() {
        Logger.d("startSpeechAnim");
        imgAudio.setImageResource(R.drawable.ic_speech_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) imgAudio.getDrawable();
        animationDrawable.start();
    }

    /**
     * The type check skips the stop when the icon is a plain image.
     */
    private void stopSpeechAnimation() {
        if (imgAudio.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) imgAudio.getDrawable();
            animationDrawable.stop();
        }
    }

    /**
     * Keeps the audio icon in step with speech: state 3 animates it, states 0, 5 and 6 show the
     * pause icon, and state 1 starts reading the pending texts.
     */
    @Override
    public void onStateChanged(int currentState) {
        switch (currentState) {
            // The animation starts only if the icon is not already animating, so repeated 3 states
            // do not restart it.
            case 3:
                Logger.d("speech started!");
                if (imgAudio == null) {
                    return;
                }
                if (!(imgAudio.getDrawable() instanceof AnimationDrawable)) {
                    startSpeechAnimation();
                }
                break;
            // The null check returns early when the views are unbound, for example after
            // onDestroyView.
            case 0:
            case 5:
            case 6:
                if (imgAudio == null) {
                    return;
                }
                stopSpeechAnimation();
                imgAudio.setImageResource(R.drawable.ic_speech_pause);
                break;
            // Lets reading start as soon as the engine reports this state, pairing with the
            // delayed retry in handleReadText.
            case 1:
                speakPendingTexts();
                break;
        }
    }

    @Override
    public void onShareStart(int channel) {

    }

    /**
     * Sends status 0 to the page callback stored for this channel, if any, then calls
     * onShareFinished either way.
     */
    @Override
    public void onShareResult(int channel) {
        Logger.d("onSharedSuccess ");
        ShareResult shareResult = ShareResult.create(0, "success");
        if (shareCallbacks.size() > 0 && shareCallbacks.get(channel) != null) {
            shareCallbacks.get(channel).onCallBack(GsonProvider.getGson().toJson(shareResult, ShareResult.class));
        }
        onShareFinished();
    }

    @Override
    public void onShareCancel(int channel) {
        Logger.d("onShareCancel ");
        // Cancel replies with status -2 and message "cancel".
        ShareResult shareResult = ShareResult.create(-2, "cancel");
        if (shareCallbacks.size() > 0 && shareCallbacks.get(channel) != null) {
            shareCallbacks.get(channel).onCallBack(GsonProvider.getGson().toJson(shareResult, ShareResult.class));
        }
        onShareFinished();
    }

    @Override
    public void onShareError(int channel, String msg) {
        Logger.d("onSharedFailed ");
        // Errors also reply with status -2 but pass the share tool's own message.
        ShareResult shareResult = ShareResult.create(-2, msg);
        if (shareCallbacks.size() > 0 && shareCallbacks.get(channel) != null) {
            shareCallbacks.get(channel).onCallBack(GsonProvider.getGson().toJson(shareResult, ShareResult.class));
        }
        onShareFinished();
    }

    protected void onShareFinished() {
    }

    protected void onPageLoaded(String url) {
    }

    /**
     * The timer starts even for an empty URL, which is only logged and not loaded.
     */
    public void loadUrl(String url) {
        loadStartMillis = Calendar.getInstance().getTimeInMillis();
        if (TextUtils.isEmpty(url)) {
            Logger.e("the url is null");
        } else {
            // Only spaces are encoded, so "a b.html" becomes "a%20b.html"; other characters are
            // passed as they are.
            url = url.replaceAll(" ", "%20");
            Map<String, String> headers = new HashMap<>();
            // Each page request from loadUrl carries a DeviceInfo header with the cached device
            // data.
            headers.put("DeviceInfo", DeviceInfo.getCachedInfo());
            webView.loadUrl(url, headers);
            // Handlers are registered after the load call, on every loadUrl while native JS is
            // enabled.
            if (isNativeJsEnabled()) {
                registerJsHandlers();
            }
        }
        Logger.d("wait for load url cost " + (Calendar.getInstance().getTimeInMillis() - loadStartMillis));
    }

    /**
     * Opens the system picker for any openable file type; the result comes back through
     * onActivityResult with request code 17.
     */
    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), REQUEST_CODE_FILE_CHOOSER);
    }
}
