package com.umeng.umverify;

/**
 * Stand-in for U-Verify's UMResultCode: the codes carried in the listener's JSON answers.
 */
public final class UMResultCode {

    public static final String CODE_GET_TOKEN_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String CODE_ERROR_USER_CANCEL = "700000";

    private UMResultCode() {
    }
}
