package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for JPush's NotificationMessage: a notification as handed to the app's receiver.
 */
public class NotificationMessage implements Serializable {

    public String notificationExtras;
}
