package com.prinolor.newsreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.stubs.server.NewsBackend;
import com.prinolor.newsreader.view.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Drives the app as a user does, under Robolectric: starts the news backend replacement, points the app
 * at it, launches the launcher activity and follows every activity the app starts. Used by the start
 * command (AppStart) and by the job tests.
 */
public class AppDriver {

    private final NewsBackend backend;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private final Map<Long, Long> downloadsSeen = new HashMap<>();
    private int picturesTaken;
    /** The activities started for a result, each with the activity that started it. */
    private final Map<Activity, Activity> callers = new HashMap<>();

    public AppDriver() throws IOException {
        forgetLoadedConfig();
        backend = new NewsBackend();
        backend.start(0);
        System.setProperty("newsreader.backend", backend.getBaseUrl());
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    /** The settings singleton outlives an application under Robolectric: each run starts from the stored values. */
    private static void forgetLoadedConfig() {
        try {
            Field instance = NewsReaderConfig.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public NewsBackend backend() {
        return backend;
    }

    public void stop() {
        backend.stop();
        System.clearProperty("newsreader.backend");
    }

    public AppDriver launch() {
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        settle(300);
        return this;
    }

    /**
     * Lets about millis pass, on the main looper's clock and in real time for the app's background work,
     * drawing the visible windows as a device draws its frames and following each activity the app starts.
     */
    public AppDriver settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            for (View root : windows()) {
                root.draw(new Picture().beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            }
            followStartedActivities();
            runDownloads();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Waits until the top activity is of the given class, for at most millis. */
    public AppDriver waitFor(Class<? extends Activity> activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isInstance(top()) && System.currentTimeMillis() < end) {
            settle(100);
        }
        return this;
    }

    /**
     * Starts what the app started (activities and applications log their starts in one place), and closes
     * the finished activities: one that was started for a result hands its result to the activity that
     * started it, as the system does.
     */
    private void followStartedActivities() {
        if (stack.isEmpty()) {
            return;
        }
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        while (next != null) {
            shadowOf(top()).getNextStartedActivity();
            startFrom(next.intent, next.requestCode);
            next = shadowOf(top()).getNextStartedActivityForResult();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() && stack.size() > 1) {
                Activity done = stack.remove(i).pause().stop().destroy().get();
                Activity caller = callers.remove(done);
                if (caller != null && !caller.isDestroyed()) {
                    shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (!stack.isEmpty() && i == stack.size()) {
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    /**
     * Starts the activity of the app that the intent names; a permission request is answered as a user who
     * taps Allow, the camera takes what it is asked for, and an intent for another app (a browser, the
     * dialler, the installer) is printed.
     */
    @SuppressWarnings("unchecked")
    private void startFrom(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allowPermissions(intent);
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction())) {
            capture(intent);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("opens outside the app: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
            outside.add(intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            Activity caller = top();
            if (caller != null) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (requestCode >= 0) {
                callers.put(top(), caller);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void allowPermissions(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        for (String name : names) {
            System.out.println("permission allowed: " + name);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /**
     * As the phone's camera app: writes a picture (a plain image, in a colour of its own each time) or a short
     * clip to the intent's EXTRA_OUTPUT and answers RESULT_OK.
     */
    private void capture(Intent request) {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            if (MediaStore.ACTION_VIDEO_CAPTURE.equals(request.getAction())) {
                Files.copy(Paths.get(AppDriver.class.getResource("camera-clip.mp4").toURI()), out);
            } else {
                Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.HSVToColor(new float[]{(picturesTaken++ * 67) % 360, 0.6f, 0.9f}));
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("camera took: " + output);
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(output));
    }

    /** The intents that went to other apps, oldest first. */
    public List<Intent> outside() {
        return outside;
    }

    /** As the system's download manager: fetches each download the app enqueued and reports it done, a second later. */
    private void runDownloads() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                downloadsSeen.putIfAbsent(id, System.currentTimeMillis());
                if (request.getStatus() >= DownloadManager.STATUS_SUCCESSFUL
                        || System.currentTimeMillis() - downloadsSeen.get(id) < 1000) {
                    continue;
                }
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (IOException e) {
                    request.setStatus(DownloadManager.STATUS_FAILED);
                }
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The windows a user sees on top: the shown dialogs first, then the top activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The view on the screen now with that id or text: in the top dialog or activity, where several match the one on screen. */
    public View find(String target) {
        for (View root : windows()) {
            int id = target.startsWith("id:") ? root.getResources().getIdentifier(target.substring(3), "id", root.getContext().getPackageName()) : 0;
            String text = target.startsWith("text:") ? target.substring(5) : target;
            View found = findOnScreen(root, target.startsWith("id:") ? view -> id != 0 && view.getId() == id
                    : view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shown, and within the window's visible area: not on a pager's other page, nor scrolled or clipped away. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View findOnScreen(View view, Predicate<View> match) {
        if (!onScreen(view)) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOnScreen(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at the centre of the view, brought on screen: the touch goes to whatever view lies there. */
    public AppDriver tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalStateException("nothing to tap: " + target + "\n" + screen());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        return settle(200);
    }

    /**
     * A pager turns to its next page; anything else (a list) scrolls on by a screen: a finger drags up over the
     * part of it that shows, slowly and held at the end, so a collapsing bar above it moves first, as on a device.
     */
    public AppDriver swipe(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalStateException("nothing to swipe: " + target + "\n" + screen());
        }
        if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, false);
            return settle(300);
        }
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long start = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.bottom - 1, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, shown.exactCenterX(),
                    shown.bottom - 1 - (shown.height() - 2) * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_MOVE, shown.exactCenterX(), shown.top + 1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.top + 1, 0));
        return settle(300);
    }

    public AppDriver type(String target, String text) {
        ((EditText) find(target)).setText(text);
        return settle(100);
    }

    /** The keyboard's action key (search, send, done) on a field: the field's editor action. */
    public AppDriver enter(String target) {
        TextView field = (TextView) find(target);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return settle(200);
    }

    public AppDriver back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        Dialog latest = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
        if (latest != null && latest.isShowing()) {
            latest.onBackPressed();
        } else if (top() != null) {
            // as a device sends it: the key goes down and up through the window
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return settle(200);
    }

    public AppDriver screenshot(String file) throws IOException {
        View root = windows().get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }

    /** The screen as text: the activity, then each view on the screen now with an id or text. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        text.append(top() == null ? "(no activity)" : top().getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            describe(root, text);
        }
        return text.toString();
    }

    private void describe(View view, StringBuilder text) {
        if (!onScreen(view)) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : null;
        if (!id.isEmpty() || (label != null && label.length() > 0)) {
            text.append("  ").append(id.isEmpty() ? "-" : id);
            if (label != null && label.length() > 0) {
                text.append(" \"").append(label).append('"');
            }
            text.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), text);
            }
        }
    }
}
