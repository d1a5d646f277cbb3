/*
 * Base RxJava observer that turns any stream error into an ApiException and passes it to one of
 * three subclass callbacks. onError finds the innermost exception that still has a cause and sorts
 * it by type, and HTTP errors also by status code. It then calls onUnauthorized, onServerError or
 * onFailure. The three strings given to the constructor become the display text for network, parse
 * and unknown failures. onComplete does nothing, and each subclass must handle items in onNext.
 */
package com.prinolor.newsreader.network;

import android.net.ParseException;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.data.exception.ApiException2;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiObserver<T> extends DisposableObserver<T> {

    private final static int HTTP_UNAUTHORIZED = 401;
    private final static int HTTP_FORBIDDEN = 403;
    private final static int HTTP_NOT_FOUND = 404;
    private final static int HTTP_INTERNAL_ERROR = 500;
    private final static int HTTP_BAD_GATEWAY = 502;
    private final static int HTTP_UNAVAILABLE = 503;
    private final static int HTTP_GATEWAY_TIMEOUT = 504;
    private final static int HTTP_CLIENT_TIMEOUT = 408;

    final protected String parseErrorMessage;
    final protected String networkErrorMessage;
    final protected String unknownErrorMessage;

    /**
     * @param networkErrorMessage 网络错误信息
     * @param parseErrorMessage 解析错误信息
     * @param unknownErrorMessage 未知信息信息
     */
    protected ApiObserver(String networkErrorMessage, String parseErrorMessage, String unknownErrorMessage){
        this.networkErrorMessage = networkErrorMessage;
        this.parseErrorMessage = parseErrorMessage;
        this.unknownErrorMessage = unknownErrorMessage;
    }

    @Override
    public void onError(Throwable th) {
        Throwable realError = th;
        // 取异常链中最后一个带有 cause 的异常
        while (th.getCause() != null){
            realError = th;
            th = th.getCause();
        }
        // For HTTP errors the code is the response status and the message is the HTTP message, so
        // a 403 reaches onUnauthorized with text such as "Forbidden(code:403)".
        if (realError instanceof HttpException){
            HttpException httpException = (HttpException) realError;
            ApiException apiException = new ApiException(realError, httpException.code(), httpException.message());
            switch (apiException.getCode()){
                case HTTP_UNAUTHORIZED:
                case HTTP_FORBIDDEN:
                    onUnauthorized(apiException);
                    break;
                case HTTP_NOT_FOUND:
                case HTTP_INTERNAL_ERROR:
                case HTTP_BAD_GATEWAY:
                case HTTP_UNAVAILABLE:
                case HTTP_GATEWAY_TIMEOUT:
                // Every other status, listed or not, ends here; its text is replaced by
                // networkErrorMessage before onFailure.
                default:
                    apiException.setDisplayMessage(networkErrorMessage);
                    onFailure(apiException);
            }
        }else if (realError instanceof SocketTimeoutException){
            // A socket timeout is reported through onServerError with code 408, not through
            // onFailure.
            onServerError(new ApiException(realError, HTTP_CLIENT_TIMEOUT, networkErrorMessage));
        } else if (realError instanceof ApiException2) {
            ApiException2 errEnd = (ApiException2) realError;
            // Business errors from the server keep their own code and message and go to
            // onServerError.
            onServerError(new ApiException(errEnd, errEnd.getErrCode(), errEnd.getErrMsg()));
        } else if (realError instanceof JsonParseException
                || realError instanceof JSONException
                || realError instanceof ParseException) {
            realError.printStackTrace();
            // Parse failures from Gson, org.json or Android's ParseException all get code 1001 and
            // parseErrorMessage.
            onFailure(new ApiException(realError, ApiException.PARSE_ERROR, parseErrorMessage));
        } else if (realError instanceof UnknownHostException) {
            // A host name that cannot be resolved counts as a network failure with code 1002.
            onFailure(new ApiException(realError, ApiException.UNKNOWN_HOST, networkErrorMessage));
        } else {
            realError.printStackTrace();
            // Any type not matched above gets code 1000 and unknownErrorMessage.
            onFailure(new ApiException(realError, ApiException.UNKNOWN, unknownErrorMessage));
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 401/403
     * @param e 错误
     */
    protected abstract void onUnauthorized(ApiException e);

    /**
     * 超时或服务端返回错误
     * @param e 错误
     */
    protected abstract void onServerError(ApiException e);

    /**
     * 其他错误
     * @param e 错误
     */
    protected abstract void onFailure(final ApiException e);
}
