/*
 * Request body holding a single phone number string; the private constructor leaves create as the
 * only way to build one.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PhoneNumRequest {

    @SerializedName("phoneNum")
    private String phoneNum;

    private PhoneNumRequest() {}

    public static PhoneNumRequest create(String phoneNum) {
        PhoneNumRequest request = new PhoneNumRequest();
        request.phoneNum = phoneNum;
        return request;
    }
}
