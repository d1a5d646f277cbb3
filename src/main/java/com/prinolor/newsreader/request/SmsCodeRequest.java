package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying only the SMS code, under the key smsCode.
 */
public class SmsCodeRequest {

    @SerializedName("smsCode")
    private String smsCode;

    public SmsCodeRequest(String smsCode){
        this.smsCode = smsCode;
    }

}
