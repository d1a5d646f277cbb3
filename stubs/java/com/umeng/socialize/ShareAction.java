package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction. share() answers the callback on the main looper with
 * onStart and then the outcome set through UMShareAPI.setOutcome; without a platform it reports
 * an error. The last shared action is kept for tests (getLastShared).
 */
public class ShareAction {

    private static volatile ShareAction lastShared;

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;

    /**
     * No platform app is started, so the activity is not kept.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /**
     * Test hook: the action share() was last called on.
     */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public void share() {
        lastShared = this;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final int result = UMShareAPI.getOutcome();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(target));
        handler.post(() -> {
            if (target == null) {
                listener.onError(null, new Throwable("no share platform chosen"));
            } else if (result == UMShareAPI.OUTCOME_CANCEL) {
                listener.onCancel(target);
            } else if (result == UMShareAPI.OUTCOME_ERROR) {
                listener.onError(target, new Throwable("share failed"));
            } else {
                listener.onResult(target);
            }
        });
    }
}
