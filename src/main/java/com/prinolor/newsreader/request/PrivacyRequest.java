/*
 * Carries one privacy code, serialized under privacy_code and fixed at construction.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PrivacyRequest {

    @SerializedName("privacy_code")
    private int privacyCode;

    public PrivacyRequest(int privacyCode){
        this.privacyCode = privacyCode;
    }
}
