package com.prinolor.newsreader.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Switches the status bar between dark icons (light mode) and light icons on systems whose own
 * window flags do that below API 23. Both methods answer whether the switch was applied, so the
 * caller can fall back to a plain coloured bar when it was not.
 */
class StatusBarModeHelper {

    private StatusBarModeHelper() {
    }

    /**
     * Applies the mode through the system's own window switch only, leaving the standard API 23
     * flag alone. Returns false on systems that have no such switch, so the caller goes on with
     * the standard handling.
     */
    static boolean trySetLightMode(Activity activity, boolean dark) {
        return setMeizuMode(activity.getWindow(), dark) || setMiuiMode(activity.getWindow(), dark);
    }

    /**
     * Tries the system's own switch first. From API 23 the standard light-status flag is set as
     * well, so the icons follow the mode there in any case. Returns false only when neither could
     * be applied.
     */
    static boolean setLightMode(Activity activity, boolean dark) {
        boolean applied = trySetLightMode(activity, dark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (dark) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
            applied = true;
        }
        return applied;
    }

    /**
     * The dark-icon bit lives in an extra flags field of the window attributes; both the bit and
     * the field are looked up by reflection and are missing elsewhere.
     */
    private static boolean setMeizuMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The dark-mode bit is a constant of the system's own layout params class and is applied with
     * the window's setExtraFlags(value, mask).
     */
    private static boolean setMiuiMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
