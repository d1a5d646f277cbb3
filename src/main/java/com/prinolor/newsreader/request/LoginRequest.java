/*
 * Login body with three factories. ofPhone sets the phone number and SMS code. ofWeChat sets the
 * same two and can add WeChat profile details. ofToken sends only a token. Any field a factory
 * leaves unset stays null. UserProfileRequest also reuses the nested WeChatInfo for profile
 * updates.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phoneNum")
    private String phoneNum;

    @SerializedName("smsCode")
    private String smsCode;

    @SerializedName("weChatInfo")
    private WeChatInfo weChatInfo;

    @SerializedName("token")
    private String token;

    public static LoginRequest ofPhone(String phone, String smsCode) {
        LoginRequest request = new LoginRequest();
        request.phoneNum = phone;
        request.smsCode = smsCode;

        return request;
    }

    public static LoginRequest ofWeChat(String phone, String smsCode, String unionId,
                                        String nickName, String imgUrl) {
        LoginRequest request = new LoginRequest();
        request.phoneNum = phone;
        request.smsCode = smsCode;

        // WeChat details are attached only when a unionId is given. Without it, nickName and
        // imgUrl are dropped and the request matches ofPhone.
        if (unionId != null) {
            request.weChatInfo = WeChatInfo.of(unionId, nickName, imgUrl);
        }

        return request;
    }

    public static LoginRequest ofToken(String token) {
        LoginRequest request = new LoginRequest();
        request.token = token;

        return request;
    }

    /**
     * Immutable set of unionId, nickname and avatar URL, with the URL serialized under headImgUrl.
     * Instances are created only through of.
     */
    public static class WeChatInfo {
        @SerializedName("unionId")
        private String unionId;

        @SerializedName("nickName")
        private String nickName;

        @SerializedName("headImgUrl")
        private String headImgUrl;

        private WeChatInfo(String unionId, String nickName, String imgUrl) {
            this.unionId = unionId;
            this.nickName = nickName;
            this.headImgUrl = imgUrl;
        }

        public static WeChatInfo of(String unionId, String nickName, String imgUrl) {
            return new WeChatInfo(unionId, nickName, imgUrl);
        }
    }
}
