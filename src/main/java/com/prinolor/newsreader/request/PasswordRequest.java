/*
 * Immutable body carrying a single new password string under the NewPassword key. It is created
 * only through of.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class PasswordRequest {

    @SerializedName("NewPassword")
    private String newPassword;

    private PasswordRequest(String enNewPassword) {
        this.newPassword = enNewPassword;
    }

    public static PasswordRequest of(String enNewPassword) {
        return new PasswordRequest(enNewPassword);
    }
}
