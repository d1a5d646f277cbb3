package com.umeng.umverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * Stand-in for U-Verify's UMVerifyHelper (one-key sign-in by the SIM's number).
 * getLoginToken opens LoginAuthActivity, which shows the masked number; the listener gets
 * 600001 when the page is up, 600000 with the token when the user taps the sign-in button, and
 * 700000 when the user backs out. The number is the system property "newsreader.uverify.phone"
 * (default 13800000000) and the token is "uverify-" followed by it, so the sign-in server can
 * tell the number from the token. With the property set empty, as on a phone with no SIM, no
 * page opens and the listener gets 600011 through onTokenFailed. quitLoginPage closes the page.
 */
public class UMVerifyHelper {

    public static final String TOKEN_PREFIX = "uverify-";

    private static UMVerifyHelper instance;

    private UMTokenResultListener listener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public static String getPhoneNumber() {
        return System.getProperty("newsreader.uverify.phone", "13800000000");
    }

    public void getLoginToken(Context context, int timeout) {
        if (getPhoneNumber().isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onTokenFailed(UMTokenRet.toJson(UMResultCode.CODE_GET_TOKEN_FAIL, "no SIM", null));
                }
            });
            return;
        }
        LoginAuthActivity.setCallback(new LoginAuthActivity.Callback() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onTokenSuccess(UMTokenRet.toJson(UMResultCode.CODE_START_AUTHPAGE_SUCCESS,
                            "auth page shown", null));
                }
            }

            @Override
            public void onLogin() {
                if (listener != null) {
                    listener.onTokenSuccess(UMTokenRet.toJson(UMResultCode.CODE_GET_TOKEN_SUCCESS,
                            "get token success", TOKEN_PREFIX + getPhoneNumber()));
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onTokenFailed(UMTokenRet.toJson(UMResultCode.CODE_ERROR_USER_CANCEL,
                            "user cancelled", null));
                }
            }
        }, getPhoneNumber());
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        LoginAuthActivity.quit();
    }
}
