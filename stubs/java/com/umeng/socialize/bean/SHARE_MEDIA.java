package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA: the platforms the app shares to or signs in with.
 */
public enum SHARE_MEDIA {
    SINA,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE,
    DINGTALK
}
