package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for HMS's HmsInstanceId. The instance id and the push token are made once per process;
 * getToken answers at once, as on devices that return the token directly.
 */
public class HmsInstanceId {

    private static final String ID = UUID.randomUUID().toString().replace("-", "");
    private static final String TOKEN = "0" + UUID.randomUUID().toString().replace("-", "")
            + UUID.randomUUID().toString().replace("-", "");

    private static HmsInstanceId instance;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getId() {
        return ID;
    }

    public String getToken(String appId, String scope) {
        return TOKEN;
    }
}
