package com.prinolor.newsreader.data.exception;

/**
 * An error code and message that the server answered in place of data; 2000 stands for "no data".
 */
public class ApiException2 extends RuntimeException {

    private final int errCode;
    private final String errMsg;

    public ApiException2(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
