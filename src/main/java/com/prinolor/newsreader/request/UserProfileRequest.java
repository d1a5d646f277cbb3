/*
 * Profile update body with a nickname and an avatar URL. of sets only those two and leaves
 * weChatInfo null. ofWeChat also attaches WeChat details built through LoginRequest.WeChatInfo,
 * even when unionId is null. LoginRequest.ofWeChat skips them in that case.
 */
package com.prinolor.newsreader.request;

import com.google.gson.annotations.SerializedName;

public class UserProfileRequest {

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("userAvatar")
    private String userAvatar;

    @SerializedName("weChatInfo")
    private LoginRequest.WeChatInfo weChatInfo;

    private UserProfileRequest() {
    }

    public static UserProfileRequest of(String nickName, String imgUrl) {
        UserProfileRequest request = new UserProfileRequest();
        request.userAvatar = imgUrl;
        request.nickName = nickName;
        return request;
    }

    public static UserProfileRequest ofWeChat(String nickName, String imgUrl, String unionId,
                                              String wechatNickName, String wechatImgUrl) {
        UserProfileRequest request = new UserProfileRequest();
        request.userAvatar = imgUrl;
        request.nickName = nickName;
        request.weChatInfo = LoginRequest.WeChatInfo.of(unionId, wechatNickName, wechatImgUrl);

        return request;
    }
}
