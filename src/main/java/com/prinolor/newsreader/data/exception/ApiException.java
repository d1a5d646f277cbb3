/*
 * Checked exception that carries an integer error code and a message for display; the constructor
 * and the setter both append the code, so the display message always ends with it.
 */
package com.prinolor.newsreader.data.exception;

/**
 * Net business error exception
 */
public class ApiException extends Exception {

    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1000;
    public static final int UNKNOWN_HOST = 1002;

    private final int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code, String msg) {
        super(throwable);
        this.code = code;
        // 加入错误编码显示
        this.displayMessage = msg + "(code:" + code +")";
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /**
     * Replaces the text but keeps the code suffix, e.g. "Network error" with code 404 becomes
     * "Network error(code:404)".
     */
    public void setDisplayMessage(String msg) {
        // 加入错误编码显示
        this.displayMessage = msg + "(code:" + code +")";
    }
}
