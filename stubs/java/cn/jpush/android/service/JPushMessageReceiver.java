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
 * reach it as broadcasts (ACTION_NOTIFICATION_OPENED with the message in EXTRA_MESSAGE,
 * ACTION_REGISTRATION with the id in EXTRA_REGISTRATION_ID) or, for tests, directly through
 * deliverNotificationOpened and deliverRegister, which call every receiver of this type that the
 * app's manifest declares.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (ACTION_REGISTRATION.equals(action)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        }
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
