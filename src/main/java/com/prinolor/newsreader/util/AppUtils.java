/*
 * Static helpers used across the app: package and process checks, clipboard, soft keyboard, view
 * walking, date, duration and color formatting, string splitting and joining, asset reading, media
 * scanning, and bitmap tint and blur. The methods do not depend on each other.
 * sendExitAppBroadcast uses the same action string and exitApp extra as the receiver that
 * BaseActivity registers. isFastDoubleClick keeps the time of its last call in one static field
 * that every caller shares. Several helpers catch exceptions and return null, false or a partial
 * value instead of throwing.
 */
package com.prinolor.newsreader.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Utils
 */
public class AppUtils {

    private static final String TAG = "Utils";

    /**
     * Check if an application is installed.
     *
     * @param context context
     * @param packageName the package name of the target app
     * @return bool
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Empty or null names return false without asking the package manager; otherwise a
        // NameNotFoundException is what turns the answer into false.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but still have
            // their data kept on the device.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(Context context, String textToCopy) {
        // The test is strictly greater than, so API level 11 itself takes the legacy android.text
        // ClipboardManager branch.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(textToCopy);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(textToCopy);
        }
    }

    public static void sendExitAppBroadcast(Context context) {
        // The action string and exitApp value 1 match the filter and check in BaseActivity, so
        // every live BaseActivity that receives this broadcast calls finish().
        Intent intent = new Intent("com.prinolor.newsreader.view.ui.activity.BaseCompatActivity");
        intent.putExtra("exitApp", 1);
        context.sendBroadcast(intent);
    }

    public static String formatDate(long date) {
        Timestamp ts = new Timestamp(date);
        // The date is formatted in the default time zone, giving output like "2020 / 03 / 07"; if
        // formatting throws, null is returned.
        DateFormat formatter = new SimpleDateFormat("yyyy / MM / dd");
        String format = null;
        try {
            format = formatter.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        // No copy is made: the colour filter draws over the input bitmap itself, so the caller's
        // bitmap is changed and the same object is returned; SRC_ATOP keeps the source alpha and
        // replaces colour with tintColor.
        Bitmap outputBitmap = inputBitmap;
        Canvas canvas = new Canvas(inputBitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(filter);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return outputBitmap;
    }

    /**
     * 获取当前进程名称
     *
     * @param context context
     * @return process name
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            // The running process whose pid equals this process's pid supplies the name; if none
            // matches, or the service is missing, the result is null.
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }

    /**
     * format the play time
     *
     * @param time seconds
     * @return the format string for view, like: 08:05
     */
    public static String formatDuration(int time) {
        // Negative input is clamped, so -5 gives "00:00".
        if (time < 0) time = 0;
        DecimalFormat format = new DecimalFormat("00");
        // Worked example: 485 s gives 8 min and 5 s, so "08:05"; "00" only sets a minimum width,
        // so 6000 s gives "100:00".
        int minute = time / 60;
        int second = time % 60;
        return format.format(minute).concat(":").concat(format.format(second));
    }

    /**
     * 取status bar高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The platform dimen is looked up by name; an id of 0 means it was not found and the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static String readAssetFile(Context context, String assetFileName) {
        // Lines are appended without their line breaks, so a two-line asset "a" and "b" comes back
        // as "ab".
        StringBuffer contentBuffer = new StringBuffer();
        try (InputStream inputStream = context.getAssets().open(assetFileName)) {
            InputStreamReader inputReader = null;
            try {
                inputReader = new InputStreamReader(inputStream, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            try {
                // A read error part way through is only logged, and whatever was read so far is
                // returned; failure to open the asset returns null.
                while ((line = bufReader.readLine()) != null) {
                    contentBuffer.append(line);
                }
            } catch (IOException e) {
                Logger.e(e.getLocalizedMessage());
            }
        } catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
            return null;
        }
        return contentBuffer.toString();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports itself active; the
        // flag 0 hides it regardless of how it was shown.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideTextViews(ViewGroup viewGroup, String text) {
        View view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            view = viewGroup.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Matching uses trimmed text and exact equality; INVISIBLE keeps each matched
                // view's layout space. Nested ViewGroups are searched by recursion.
                if (textView.getText().toString().trim().equals(text)) {
                    textView.setVisibility(View.INVISIBLE);
                }
            } else if (view instanceof ViewGroup) {
                hideTextViews((ViewGroup) view, text);
            }
        }
    }

    public static boolean isActivityOnTop(Class<?> clz, Context context) {
        boolean isOnTop = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the two most recent tasks are examined, and the class counts as on top if it is the
        // top activity of either of them.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(2);
        if (taskList != null) {
            if (taskList.size() >= 2) {
                isOnTop = taskList.get(0).topActivity.getClassName().equals(clz.getName())
                        || taskList.get(1).topActivity.getClassName().equals(clz.getName());
            } else if (taskList.size() >= 1) {
                isOnTop = taskList.get(0).topActivity.getClassName().equals(clz.getName());
            }
        }

        return isOnTop;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // The app counts as foreground only when a process named exactly like the package has
            // IMPORTANCE_FOREGROUND, so secondary processes with other names are ignored.
            if (processInfo.processName.equals(packageName)
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // The manufacturer string is lowercased before the substring test, so any letter case
        // matches.
        if (manufacturer.toLowerCase().contains("xiaomi")) {
            return true;
        }
        String model = android.os.Build.VERSION.CODENAME;
        Logger.d("model = " + model);
        return false;
    }

    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                // The main process is the one whose name equals the package name; a process
                // started with a different process name returns false.
                return context.getApplicationInfo().packageName.equals(process.processName);
            }
        }
        return false;
    }

    public static <T extends Enum<T>> T getEnumConstant(Class<T> enumType, int ordinal) {
        // An ordinal outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
        return enumType.getEnumConstants()[ordinal];
    }

    /**
     * Shared by every caller of isFastDoubleClick across the app; it starts at 0, so the first
     * call returns false.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: a previous call at 1000 ms and this one at 1500 ms gives 500 ≤ 700, so true.
        // The stamp is updated on every call, including calls that return true.
        boolean isFastDoubleClick = time - lastClickTime <= 700;
        lastClickTime = System.currentTimeMillis();
        return isFastDoubleClick;
    }

    public static <T> String join(List<T> list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Each element except the last is followed by the delimiter, so [a, b, c] with ","
            // gives "a,b,c"; an empty list gives "".
            if (i < list.size() - 1) {
                sb.append(list.get(i) + delimiter);
            } else {
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 扫描指定文件
     */
    public static void scanMediaFile(Context context, final String path) {
        if (path == null) {
            return;
        }
        Intent intent = null;
        File f = new File(path);
        // From KitKat the media scanner is called directly for the one path. Older releases use
        // broadcasts instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> Logger.d("scanFile completed!"));
        } else {
            // For a directory, a media-mounted broadcast is addressed to the media provider's
            // scanner receiver and covers the whole external storage. For a single file, a
            // scan-file broadcast names just that file.
            if (f.isDirectory()) {
                // directory changed, send broadcast.
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                Logger.d("directory changed, send broadcast:" + intent.toString());
            } else { // file changed, send broadcast.
                // update single file.
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                Logger.d("file changed, send broadcast:" + intent.toString());
            }
            context.sendBroadcast(intent);
        }
    }

    public static void openUrl(Context con, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            // Any failure while parsing or starting the view activity, such as no handler being
            // found, is printed and swallowed.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSoftInputDelayed(final View view) {
        // The task runs once on the timer's own thread after 300 ms. It toggles the keyboard, so a
        // keyboard already shown is hidden. Cancelling inside run ends the timer thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 300);
    }

    public static int parseColor(String colorStr) {
        // Nine-character strings are read as #RRGGBBAA and the alpha pair is moved to the front,
        // so "#11223344" becomes "#44112233". Every other form goes to Color.parseColor unchanged.
        if (colorStr.startsWith("#") && colorStr.length() == 9) {
            // #RRGGBBAA -> #AARRGGBB
            String s = colorStr.substring(0, 1) + colorStr.substring(7, 9) + colorStr.substring(1, 7);
            return Color.parseColor(s);
        } else {
            return Color.parseColor(colorStr);
        }
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);//拿到RenderScript
        Logger.i("scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        // The output allocation has the same type as the input, and its result is copied back into
        // the input bitmap, so the caller's bitmap is blurred in place and returned.
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);//设置输入模糊源，
        // With a radius of 0 or less, the intrinsic keeps its default radius.
        if (radius > 0) {
            script.setRadius(radius);//设置模糊半径，范围0f<radius<=25f，越大越模糊。
        }
        script.forEach(output);//执行模糊操作
        output.copyTo(bitmap);//将输出内存编码为Bitmap，图片大小必须注意
        rs.destroy();
        return bitmap;
    }

    public static List<String> splitToList(String str, String delimiter) {
        List<String> list = new ArrayList<>();
        try {
            // The delimiter is a regular expression and trailing empty strings are dropped. If
            // split throws, for example on a null string, an empty list is returned.
            String[] split = str.split(delimiter);
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String[] splitByLength(String s, int chunkSize)
    {
        // Ceiling division: "abcdefg" with size 3 gives (7+2)/3 = 3 chunks, "abc", "def", "g". An
        // empty string gives an empty array, and chunkSize must be positive.
        int chunkCount = (s.length() + chunkSize - 1) / chunkSize;

        String[] returnVal = new String[chunkCount];

        int index = 0;
        for(int i = 0; i < s.length(); i += chunkSize, index++)
        {
            returnVal[index] = s.substring(i, Math.min(s.length(), i + chunkSize));
        }

        return returnVal;
    }
}
