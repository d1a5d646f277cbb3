package com.umeng.uverify.config;

import android.app.Activity;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.umeng.umverify.UMResultCode;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * The app's login gate: a signed-in user passes; anyone else is taken to one-key sign-in by the
 * SIM's number, whose token the presenter signs in with, or to the SMS sign-in page when one-key
 * sign-in fails.
 */
public class UVerifySignInHelper {

    private static final int TOKEN_TIMEOUT_MILLIS = 5000;

    private final Activity activity;
    private final UVerifySignInPresenter presenter;

    public UVerifySignInHelper(Activity activity, UVerifySignInPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * True when a user is signed in; otherwise starts the sign-in flow and answers false.
     */
    public boolean checkLogin() {
        if (NewsReaderConfig.isLoggedIn(activity)) {
            return true;
        }
        UMVerifyHelper verifyHelper = UMVerifyHelper.getInstance(activity, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                if (UMResultCode.CODE_GET_TOKEN_SUCCESS.equals(tokenRet.getCode())) {
                    presenter.signIn(tokenRet.getToken());
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                if (!UMResultCode.CODE_ERROR_USER_CANCEL.equals(UMTokenRet.fromJson(ret).getCode())) {
                    Navigator.startSign(activity);
                }
            }
        });
        presenter.setVerifyHelper(verifyHelper);
        verifyHelper.getLoginToken(activity, TOKEN_TIMEOUT_MILLIS);
        return false;
    }
}
