package com.umeng.umverify.listener;

/**
 * Stand-in for U-Verify's UMTokenResultListener. Each answer is a JSON string that
 * UMTokenRet.fromJson reads.
 */
public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
