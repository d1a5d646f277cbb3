package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for JPush's JPushMessageReceiver, the base of the app's push receiver. The SDK's events
 * reach it through deliverRegister (from JPushInterface) and, for tests, deliverNotificationOpened,
 * which call every receiver of this type that the app's manifest declares.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** The SDK's broadcasts are not sent here. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    /**
     * Test hook: a tap on the notification, handed to the app's receivers. Returns how many
     * receivers got it; none while push is stopped (JPushInterface.stopPush).
     */
    public static int deliverNotificationOpened(final Context context, final NotificationMessage message) {
        if (JPushInterface.isPushStopped(context)) {
            return 0;
        }
        return deliver(context, receiver -> receiver.onNotifyMessageOpened(context, message));
    }

    public static int deliverRegister(final Context context, final String registrationId) {
        return deliver(context, receiver -> receiver.onRegister(context, registrationId));
    }

    /**
     * Builds each receiver of this type declared in the app's manifest and hands it the event, at
     * once on the main thread and posted to the main looper from any other.
     */
    private static int deliver(Context context, final Consumer<JPushMessageReceiver> delivery) {
        final List<JPushMessageReceiver> receivers = declaredReceivers(context);
        Runnable run = () -> {
            for (JPushMessageReceiver receiver : receivers) {
                delivery.accept(receiver);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
        return receivers.size();
    }

    private static List<JPushMessageReceiver> declaredReceivers(Context context) {
        List<JPushMessageReceiver> receivers = new ArrayList<>();
        ActivityInfo[] declared;
        try {
            declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return receivers;
        }
        if (declared == null) {
            return receivers;
        }
        for (ActivityInfo info : declared) {
            try {
                Class<?> type = Class.forName(info.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    receivers.add((JPushMessageReceiver) type.newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // Not a class of this process; skipped.
            }
        }
        return receivers;
    }
}
