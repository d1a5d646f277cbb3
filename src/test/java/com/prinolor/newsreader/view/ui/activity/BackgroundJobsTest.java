/*
 * Drives the app end to end under Robolectric through an AppDriver, which wraps both the UI and a
 * local backend reached through app.backend(). Each test gets a new driver in startBackend and has
 * it stopped in stopBackend. toMain walks the first-launch privacy notice and guide to the home
 * tab, and putOffUpdateAndPopup then dismisses the update dialog. The tests hand a crafted JPush
 * notification-opened message to the receiver, resolve a browsable link through the manifest, and
 * follow "update now" into DownloadManager and the install intent. The last test runs the
 * statistics service by hand from the intent the app queued.
 */
package com.prinolor.newsreader.view.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.service.StatisticService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A push opened, an app link, the update and its download, the statistics reaching the backend. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Built anew before each test and stopped after it, so no test sees the backend state of
     * another.
     */
    private AppDriver app;
    /**
     * The Robolectric application. It serves as the context for push delivery, package resolution
     * and system services, and as the target of shadowOf when reading the queue of started
     * services.
     */
    private Application context;

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        app.stop();
    }

    /** From the first launch past the privacy notice and the guide to the home tab. */
    private void toMain() {
        // Agreeing to the privacy notice leads to the guide screen, which is awaited for up to
        // 8000 ms.
        app.launch().tap("id:bt_agree").waitFor(GuidePageActivity.class, 8000);
        ((ViewPager) app.find("id:vp_guide")).setCurrentItem(2);
        // The guide pager is first set to its third page (index 2), and the 200 ms settle gives
        // that page time to lay out before img_guide is tapped. The final 1500 ms settle gives the
        // home tab time to load after MainActivity appears.
        app.settle(200).tap("id:img_guide").waitFor(MainActivity.class, 5000).settle(1500);
    }

    /**
     * The update dialog is expected after toMain, so its "later" button is tapped without
     * checking. The extra popup may or may not appear, so it is closed only when img_close is
     * present.
     */
    private void putOffUpdateAndPopup() {
        app.tap("id:bt_update_later");
        if (app.find("id:img_close") != null) {
            app.tap("id:img_close");
        }
    }

    /**
     * The receiver reads the push payload from notificationExtras alone, so this is the only field
     * set.
     */
    private static NotificationMessage notification(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void anOpenedNotificationOpensItsItemAndOneWithoutAUrlOpensPushHistory() {
        toMain();
        putOffUpdateAndPopup();
        String url = app.backend().getBaseUrl() + "/h5/news/1001";
        // The extras carry PushWebUrl pointing at the local backend and PostId 2001. Delivery is
        // expected to return 1 for this message.
        assertEquals(1, JPushMessageReceiver.deliverNotificationOpened(context, notification(
                "{\"PushId\":7001,\"PushType\":1,\"PushAlert\":\"江城新地铁线今日开通试运营\",\"PostId\":2001,"
                        + "\"SourceType\":1,\"ShowType\":2,\"PushWebUrl\":\"" + url + "\",\"PostTitle\":\"江城新地铁线今日开通试运营\"}")));
        app.waitFor(NewsDetailActivity.class, 8000);
        assertTrue(app.screen(), app.top() instanceof NewsDetailActivity);
        // The detail screen receives its item as the Serializable extra "DATA". Its link must
        // equal the pushed PushWebUrl, and its postId must equal the pushed PostId.
        ListItem item = (ListItem) app.top().getIntent().getSerializableExtra("DATA");
        assertEquals(url, item.getLink());
        assertEquals(Long.valueOf(2001), item.getPostId());

        // This message has PushType 2 and no PushWebUrl, and it routes to the push history list
        // instead of a detail page.
        JPushMessageReceiver.deliverNotificationOpened(context, notification(
                "{\"PushId\":7003,\"PushType\":2,\"PushAlert\":\"防汛提醒\",\"PushDesc\":\"今夜有暴雨，请减少外出\"}"));
        app.waitFor(PushHistoryActivity.class, 8000);
        assertTrue(app.screen(), app.top() instanceof PushHistoryActivity);

        // a notification without extras opens nothing
        JPushMessageReceiver.deliverNotificationOpened(context, notification(""));
        // After an empty extras string and 500 ms of settling, the history screen must still be on
        // top.
        app.settle(500);
        assertTrue(app.top() instanceof PushHistoryActivity);
    }

    @Test
    public void anAppLinkOpensItsItem() {
        toMain();
        putOffUpdateAndPopup();
        // A VIEW intent with the BROWSABLE category is what a browser sends. resolveActivity with
        // flags 0 checks that a manifest intent filter claims this host and path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://jumpapp.example/open?mid=1010"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertNotNull("the manifest routes the link", target);
        assertEquals(PushHandleActivity.class.getName(), target.activityInfo.name);

        // Pinning the resolved class makes the start deterministic. NEW_TASK is needed because the
        // start comes from the Application context, not from an Activity.
        link.setClassName(context, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(link);
        app.waitFor(NewsDetailActivity.class, 8000);
        assertTrue(app.screen(), app.top() instanceof NewsDetailActivity);
        ListItem item = (ListItem) app.top().getIntent().getSerializableExtra("DATA");
        // The link's mid=1010 query parameter ends up as the item's itemId, not its postId.
        assertEquals(Long.valueOf(1010), item.getItemId());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndUpdateNowDownloadsAndInstallsTheApk() throws Exception {
        toMain();
        // The update dialog is left open in this test. The backend offers version 1.1.0, and the
        // dialog shows that version.
        assertNotNull(app.find("id:txt_new_version"));
        assertEquals("1.1.0", ((android.widget.TextView) app.find("id:txt_new_version")).getText().toString());
        app.tap("id:bt_update_now").settle(2000);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every download. moveToFirst returning true proves at least one
        // was enqueued, and the first row is the one checked.
        Cursor download = manager.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(app.backend().getBaseUrl() + "/static/newsreader-1.1.0.apk",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // COLUMN_LOCAL_URI holds a file URI, and its path is the downloaded file on disk.
        File apk = new File(Uri.parse(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        byte[] head = new byte[2];
        // Only the first two bytes are kept. They must be 'P' and 'K', the zip signature that APK
        // files start with.
        System.arraycopy(Files.readAllBytes(apk.toPath()), 0, head, 0, 2);
        assertArrayEquals("a zip package", new byte[]{'P', 'K'}, head);
        // the installer is another app's
        Intent install = app.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void trackedEventsReachTheBackendOnceEach() throws Exception {
        toMain();
        putOffUpdateAndPopup();
        // Tapping two channel tabs records channel events. The later JSON check expects an event
        // for the second tab, with id 3.
        app.tap("要闻").tap("视频").settle(300);

        // Robolectric queues started services instead of running them. The loop drains the queue
        // until it reaches the StatisticService intent, and it ends with null if there is none.
        Intent started = shadowOf(context).getNextStartedService();
        while (started != null && !StatisticService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(context).getNextStartedService();
        }
        assertNotNull("the splash starts the statistics service", started);
        // The service is built with the exact intent the app sent, created, and started with flags
        // 0 and startId 1, as Android would deliver it.
        ServiceController<StatisticService> service = Robolectric.buildService(StatisticService.class, started).create();
        service.startCommand(0, 1);
        app.settle(1500);
        // A snapshot is taken so that its size can later be compared with the backend's live list.
        List<StatisticData> sent = new ArrayList<>(app.backend().getStatistics());
        assertFalse("events reached the backend", sent.isEmpty());
        // Serializing with the app's own Gson keeps the field names and order the app uses. This
        // lets the substring checks match one "overall" event and the channel event for the second
        // tab.
        String json = GsonProvider.getGson().toJson(sent);
        assertTrue(json, json.contains("\"type\":\"overall\""));
        assertTrue(json, json.contains("\"type\":\"channel\",\"event\":{\"id\":3,\"name\":\"视频\"}"));

        // 2100 ms of wall-clock time pass before a second start with startId 2. Afterwards, the
        // backend must still hold exactly as many statistics as the first snapshot.
        Thread.sleep(2100);
        service.startCommand(0, 2);
        app.settle(1500);
        assertEquals("nothing is sent twice", sent.size(), app.backend().getStatistics().size());
        // Ends the service's lifecycle so that nothing it scheduled outlives the test.
        service.destroy();
    }
}
