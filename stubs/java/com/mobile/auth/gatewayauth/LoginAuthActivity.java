package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the number-auth SDK's one-key sign-in page. It shows the masked number and a
 * sign-in button; the opener's Callback hears that the page is up, the button taps and a back
 * press (which also closes the page). quit() closes the page on the opener's request.
 */
public class LoginAuthActivity extends Activity {

    public interface Callback {
        void onShown();

        void onLogin();

        void onCancel();
    }

    private static Callback callback;
    private static String phoneNumber = "";
    private static WeakReference<LoginAuthActivity> showing = new WeakReference<>(null);

    public static void setCallback(Callback newCallback, String number) {
        callback = newCallback;
        phoneNumber = number == null ? "" : number;
    }

    public static void quit() {
        LoginAuthActivity activity = showing.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = new WeakReference<>(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(this);
        number.setText(mask(phoneNumber));
        root.addView(number);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> {
            if (callback != null) {
                callback.onLogin();
            }
        });
        root.addView(login);
        setContentView(root);
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (showing.get() == this) {
            showing = new WeakReference<>(null);
        }
        super.onDestroy();
    }
}
