package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI. A platform sign-in answers on the main looper with
 * onStart and then onComplete, whose user map carries "uid", "name" and "iconurl", read from the system properties
 * "newsreader.social.uid", "newsreader.social.name" and "newsreader.social.iconurl", with
 * defaults made from the platform's name.
 */
public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * No platform app is started, so no result comes back this way; the listeners are answered
     * directly.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(platform));
        handler.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, userInfo(platform)));
    }

    private static Map<String, String> userInfo(SHARE_MEDIA platform) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> info = new HashMap<>();
        info.put("uid", System.getProperty("newsreader.social.uid", name + "-uid-0001"));
        info.put("name", System.getProperty("newsreader.social.name", name + " user"));
        info.put("iconurl", System.getProperty("newsreader.social.iconurl", ""));
        return info;
    }
}
