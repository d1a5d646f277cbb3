/*
 * Centralises navigation. Each static method turns its arguments into an Intent, either through a
 * factory on the target activity or service or by naming the target class directly, and hands it
 * at once to the given Context or Activity. Most methods start an activity; a few start a service,
 * bind one with BIND_AUTO_CREATE, or start an activity for a result. The class keeps no state
 * between calls, so the methods can be called in any order by any caller that holds a suitable
 * Context, and each target decides what it does with the extras.
 */
package com.prinolor.newsreader.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.service.DownloadShortVideoService;
import com.prinolor.newsreader.service.DownloadVideoAdService;
import com.prinolor.newsreader.service.HomeConfigService;
import com.prinolor.newsreader.service.StatisticService;
import com.prinolor.newsreader.service.UpdateService;
import com.prinolor.newsreader.view.ui.activity.AllTopicsActivity;
import com.prinolor.newsreader.view.ui.activity.CloseAccountActivity;
import com.prinolor.newsreader.view.ui.activity.CloseAccountNoteActivity;
import com.prinolor.newsreader.view.ui.activity.CollectActivity;
import com.prinolor.newsreader.view.ui.activity.CommentActivity;
import com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity;
import com.prinolor.newsreader.view.ui.activity.ConfirmActivity;
import com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity;
import com.prinolor.newsreader.view.ui.activity.EditActivity;
import com.prinolor.newsreader.view.ui.activity.EditNickNameActivity;
import com.prinolor.newsreader.view.ui.activity.GuidePageActivity;
import com.prinolor.newsreader.view.ui.activity.ImagePreviewActivity;
import com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivity;
import com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.MessageActivity;
import com.prinolor.newsreader.view.ui.activity.MoreNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MyReportListActivity;
import com.prinolor.newsreader.view.ui.activity.NewsDetailActivity;
import com.prinolor.newsreader.view.ui.activity.PdfViewerActivity;
import com.prinolor.newsreader.view.ui.activity.PhotosActivity;
import com.prinolor.newsreader.view.ui.activity.PrivacySettingActivity;
import com.prinolor.newsreader.view.ui.activity.PushHandleActivity;
import com.prinolor.newsreader.view.ui.activity.PushHistoryActivity;
import com.prinolor.newsreader.view.ui.activity.ReporterActivity;
import com.prinolor.newsreader.view.ui.activity.SearchActivity;
import com.prinolor.newsreader.view.ui.activity.SecurityAndAccountActivity;
import com.prinolor.newsreader.view.ui.activity.SelectTopicActivity;
import com.prinolor.newsreader.view.ui.activity.SettingActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoListActivity;
import com.prinolor.newsreader.view.ui.activity.SignActivity;
import com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity;
import com.prinolor.newsreader.view.ui.activity.TopicsActivity;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivity;
import com.prinolor.newsreader.view.ui.activity.UserInfoActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Navigator {

    /**
     * Private so no instance can be made; every member is static and is reached as
     * Navigator.method(...).
     */
    private Navigator() {
    }

    /**
     * Ignores its argument and has no effect, so calling it never opens a screen or starts a
     * service.
     */
    public static void doNothing(Context context) {
    }

    /**
     * newsId is a boxed Long passed unchanged to NewsDetailActivity.buildIntentById, so any
     * handling of a null id is left to that factory.
     */
    public static void startNewsDetailById(Context context, Long newsId) {
        context.startActivity(NewsDetailActivity.buildIntentById(context, newsId));
    }

    /**
     * Both imageUrls and index go straight to ImagePreviewActivity.newIntent with no bounds check,
     * so an index of 3 for a list of three URLs reaches the preview unchanged.
     */
    public static void startImagePreview(Context context, ArrayList<String> imageUrls, int index) {
        context.startActivity(ImagePreviewActivity.newIntent(context, imageUrls, index));
    }

    public static void startPdfViewer(Context context, String pdfUrl) {
        context.startActivity(PdfViewerActivity.buildIntent(context, pdfUrl));
    }

    public static void startPhotos(Context context, NewsItem item) {
        context.startActivity(PhotosActivity.buildIntent(context, item));
    }

    public static void startEdit(Context context) {
        context.startActivity(new Intent(context, EditActivity.class));
    }

    public static void startPrivacySettings(Context context, int status) {
        context.startActivity(PrivacySettingActivity.buildIntent(context, status));
    }

    public static void startPushHistory(Context context) {
        context.startActivity(new Intent(context, PushHistoryActivity.class));
    }

    /**
     * Builds the same intent as startEdit: an explicit Intent for EditActivity with no extras.
     */
    public static void startEditScreen(Context context) {
        context.startActivity(new Intent(context, EditActivity.class));
    }

    public static void startReporter(Context context, long userId) {
        context.startActivity(ReporterActivity.newIntent(context, userId));
    }

    /**
     * The three type-only search methods differ only in the fixed number passed to
     * SearchActivity.startIntentForType (2 here, 5 and 1 below); SearchActivity decides how each
     * number is read.
     */
    public static void startSearchType2(Context context) {
        context.startActivity(SearchActivity.startIntentForType(context, 2));
    }

    public static void startSearchType5(Context context) {
        context.startActivity(SearchActivity.startIntentForType(context, 5));
    }

    public static void startSearchType1(Context context) {
        context.startActivity(SearchActivity.startIntentForType(context, 1));
    }

    /**
     * Uses type 1 like startSearchType1 but goes through startIntent so the query is passed as
     * well; a null or empty query reaches SearchActivity as given.
     */
    public static void startSearchTypeOneWithQuery(Context context, String query) {
        context.startActivity(SearchActivity.startIntent(context, 1, query));
    }

    public static void startSecurityAndAccount(Context context) {
        context.startActivity(new Intent(context, SecurityAndAccountActivity.class));
    }

    /**
     * Needs an Activity rather than a Context because the chosen topic comes back to that
     * activity's onActivityResult tagged with requestCode, so the caller should pick a code it
     * does not use for other requests.
     */
    public static void startSelectTopicForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectTopicActivity.class), requestCode);
    }

    public static void startSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * startShortVideoSingle and startShortVideoContinuous call the same factory with the same
     * arguments and differ only in the last boolean, false here and true in the continuous
     * variant.
     */
    public static void startShortVideoSingle(Context context, Long newsId, NewsItem item) {
        context.startActivity(ShortVideoActivity.createIntentForItem(context, newsId, item, false));
    }

    /**
     * Passes the whole list together with currentIndex, for example index 2 of five items; the
     * index is not checked against items.size() here.
     */
    public static void startShortVideoFromList(Context context, Long newsId, ArrayList<NewsItem> items, int currentIndex) {
        context.startActivity(ShortVideoActivity.createIntentForList(context, newsId, items, currentIndex));
    }

    public static void startShortVideoContinuous(Context context, Long newsId, NewsItem item) {
        context.startActivity(ShortVideoActivity.createIntentForItem(context, newsId, item, true));
    }

    /**
     * Builds the intent with SignActivity.createLoginIntent and does not wait for a result.
     */
    public static void startSign(Context context) {
        context.startActivity(SignActivity.createLoginIntent(context));
    }

    public static void startUserDynamic(Context context, long userId) {
        context.startActivity(UserDynamicActivity.newIntent(context, userId));
    }

    /**
     * With BIND_AUTO_CREATE the service is created if needed and lives while a binding exists. The
     * method returns bindService's result, which is false when the system cannot bind, and then
     * the connection gets no callbacks. When it returns true, the caller should later pass the
     * same connection to unbindService.
     */
    public static boolean bindAudioPlayerService(Context context, MediaItem item,
            ServiceConnection connection) {
        return context.bindService(AudioPlayerService.createIntent(context, item), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each call to either download method sends one start command carrying videoUrl, so a second
     * call with another URL delivers a further command to the same service while it is running.
     */
    public static void startDownloadVideoAd(Context context, String videoUrl) {
        context.startService(DownloadVideoAdService.createIntent(context, videoUrl));
    }

    public static void startDownloadShortVideo(Context context, String videoUrl) {
        context.startService(DownloadShortVideoService.createIntent(context, videoUrl));
    }

    /**
     * Returns as soon as the start command is queued and does not wait for HomeConfigService to
     * process homeConfig.
     */
    public static void startHomeConfigService(Context context, HomeConfig homeConfig) {
        context.startService(HomeConfigService.createIntent(context, homeConfig));
    }

    /**
     * Called once a connection is known to be up. Each start command makes the statistics service
     * post the events cached so far at once; a service already running is not started twice.
     */
    public static void onNetworkAvailable(Context context) {
        context.startService(new Intent(context, StatisticService.class));
    }

    /**
     * Logs the raw payload, then forwards it unparsed under the extra key PUSH_DATA, which
     * PushHandleActivity has to read with that same key.
     */
    public static void startPushProcess(Context context, String pushData) {
        Logger.d("startPushProcessActivity push data = " + pushData);
        Intent intentPushProcess = new Intent(context, PushHandleActivity.class);
        intentPushProcess.putExtra("PUSH_DATA", pushData);
        // Starting an activity from a Context that is not an Activity, such as the one a broadcast
        // receiver is given, requires FLAG_ACTIVITY_NEW_TASK; without it the platform throws
        // instead of opening the screen.
        intentPushProcess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentPushProcess);
    }

    public static void startShortVideoListByChannel(Context context, Channel channel, String categoryTitle) {
        context.startActivity(ShortVideoListActivity.createIntent(context, channel, categoryTitle));
    }

    public static void startAllTopics(Context context) {
        context.startActivity(new Intent(context, AllTopicsActivity.class));
    }

    /**
     * Stores data, versionName and mustRequired under the keys DATA, VERSION and FLAG, then binds
     * with BIND_AUTO_CREATE. Nothing is returned, so the caller learns that the bind worked only
     * when onServiceConnected is called on the connection.
     */
    public static void bindUpdateService(Context context, String data, String versionName,
            boolean mustRequired, ServiceConnection connection) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("DATA", data);
        intent.putExtra("VERSION", versionName);
        intent.putExtra("FLAG", mustRequired);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The result arrives in the activity's onActivityResult with requestCode, and the intent comes
     * from a different SignActivity factory than the one startSign uses.
     */
    public static void startSignForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(SignActivity.createWechatIntent(activity), requestCode);
    }

    public static void startCloseAccount(Context context) {
        context.startActivity(new Intent(context, CloseAccountActivity.class));
    }

    public static void startCloseAccountNote(Context context) {
        context.startActivity(new Intent(context, CloseAccountNoteActivity.class));
    }

    public static void startCollect(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    /**
     * Passes true as the last argument of MoreNewsActivity.getCallingIntent; startMoreNewsByIndex
     * reaches the same activity through getCallingIntentWithIndex, which takes an index in place
     * of that flag.
     */
    public static void startMoreNews(Context context, Long categoryId, String title) {
        context.startActivity(MoreNewsActivity.getCallingIntent(context, categoryId, title, true));
    }

    /**
     * newsId is a primitive long here, unlike the boxed Long in startNewsDetailById, so a null id
     * fails at the call site instead of reaching CommentActivity.
     */
    public static void startComments(Context context, long newsId, int commentTotal) {
        context.startActivity(CommentActivity.getCallingIntent(context, newsId, commentTotal));
    }

    public static void startCommunityTopicDetail(Context context, Topic topic) {
        context.startActivity(CommunityTopicDetailActivity.createIntent(context, topic));
    }

    public static void startConfirm(Context context, ConfirmActivity.ConfirmData data) {
        context.startActivity(ConfirmActivity.createIntent(context, data));
    }

    public static void startDailyNewsDetail(Context context, NewsItem item, int position) {
        context.startActivity(DailyNewsDetailActivity.newIntent(context, item, position));
    }

    public static void startEditNickName(Context context) {
        context.startActivity(new Intent(context, EditNickNameActivity.class));
    }

    public static void startGuidePage(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    public static void startLeaderCategoryNews(Context context, long userId) {
        context.startActivity(LeaderCategoryNewsActivity.newIntent(context, userId));
    }

    public static void startLeaderNews(Context context, long userId, String title, String avatar, String userName) {
        context.startActivity(LeaderNewsActivity.newIntent(context, userId, title, avatar, userName));
    }

    public static void startMain(Context context) {
        context.startActivity(MainActivity.newIntent(context));
    }

    /**
     * Builds the intent here instead of through a MessageActivity factory; item is stored under
     * the key DATA, and MessageActivity has to read it back with that key and type.
     */
    public static void startMessages(Context context, MyZoneInfo.UnReadMsgCount item) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("DATA", item);
        context.startActivity(intent);
    }

    public static void startMoreNewsByIndex(Context context, Long categoryId, String title, int index) {
        context.startActivity(MoreNewsActivity.getCallingIntentWithIndex(context, categoryId, title, index));
    }

    public static void startSpecialNews(Context context) {
        context.startActivity(SpecialNewsActivity.createIntent(context));
    }

    /**
     * Opens the same activity as startSpecialNews, but through createIntentWithId so that
     * specialId is carried along.
     */
    public static void startSpecialNewsById(Context context, long specialId) {
        context.startActivity(SpecialNewsActivity.createIntentWithId(context, specialId));
    }

    public static void startTopics(Context context, long topicId) {
        context.startActivity(TopicsActivity.newIntent(context, topicId));
    }

    public static void startMyPostCommunityNews(Context context) {
        context.startActivity(new Intent(context, MyPostCommunityNewsActivity.class));
    }

    public static void startMyReportList(Context context) {
        context.startActivity(new Intent(context, MyReportListActivity.class));
    }

    public static void startUserInfo(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * The NewsDetailActivity entry points differ by input: an id in startNewsDetailById, a
     * ListItem here, and a ListItem plus a source string below, built with buildIntentWithTitle.
     */
    public static void startNewsDetailFromListItem(Context context, ListItem item) {
        context.startActivity(NewsDetailActivity.buildIntent(context, item));
    }

    public static void startNewsDetailWithSource(Context context, ListItem item, String source) {
        context.startActivity(NewsDetailActivity.buildIntentWithTitle(context, item, source));
    }
}
