package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

/**
 * Stand-in for HMS push's HmsMessageService, the base of the app's push service. For tests,
 * deliverNewToken hands a token to every service of this type that the app's manifest declares.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    /**
     * Test hook: builds each declared service (on the app's context) and calls onNewToken on
     * the calling thread. Returns how many services got the token.
     */
    public static int deliverNewToken(Context context, String token) {
        ServiceInfo[] declared;
        try {
            declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        int count = 0;
        for (ServiceInfo info : declared == null ? new ServiceInfo[0] : declared) {
            HmsMessageService service;
            try {
                Class<?> type = Class.forName(info.name);
                if (!HmsMessageService.class.isAssignableFrom(type)) {
                    continue;
                }
                service = (HmsMessageService) type.newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            service.attachBaseContext(context.getApplicationContext());
            service.onNewToken(token);
            count++;
        }
        return count;
    }
}
