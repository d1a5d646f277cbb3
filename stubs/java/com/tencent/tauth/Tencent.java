package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's Tencent entry. QQ sign-in and share go through Umeng's
 * stand-in and collect nothing, so the permission flag needs no keeping.
 */
public class Tencent {

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }
}
