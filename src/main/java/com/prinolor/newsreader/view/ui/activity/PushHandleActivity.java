/*
 * Receives push and deep-link launches, stores their payload in the shared NewsReaderConfig and
 * restarts the app through SplashActivity, so that other screens can act on it later. onCreate and
 * onNewIntent read the payload from the PUSH_DATA extra or, when URI push is enabled, from the
 * pushdata query parameter. savePushData stores that payload as needProcessPushData.
 * handleIntentLink turns a link on the jump host into a ListItem and stores it as appLinkData.
 * Each path saves the config before it finishes and launches the splash screen. The static
 * processPushData reads and clears both stored values and navigates, and it does nothing while the
 * caller is SplashActivity.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.PushLaunchChecker;
import com.orhanobut.logger.Logger;

public class PushHandleActivity extends Activity {

    /**
     * Raw push payload from the current intent. It is reassigned on each onCreate or onNewIntent
     * and read by savePushData.
     */
    private String pushData;
    private static final String JUMP_HOST = "jumpapp.example";
    private static final String MID_PARAM = "mid";
    private static final String POST_ID_PARAM = "postId";
    private static final String SOURCE_TYPE_PARAM = "sourceType";
    private static final String URL_PARAM = "url";

    /**
     * Stores the parameters of a jump-host link for later navigation. A non-numeric mid,
     * sourceType or postId throws NumberFormatException, which the catch logs, so nothing is
     * stored or launched.
     */
    private void handleIntentLink() {
        if (getIntent().getData() != null && getIntent().getData().getHost().equals(JUMP_HOST)) {
            try {
                String itemIdStr = getIntent().getData().getQueryParameter(MID_PARAM);
                String sourceTypeStr = getIntent().getData().getQueryParameter(SOURCE_TYPE_PARAM);
                String postIdStr = getIntent().getData().getQueryParameter(POST_ID_PARAM);
                String url = getIntent().getData().getQueryParameter(URL_PARAM);

                Long itemId = null;
                Integer sourceType = null;
                Long postId = null;

                if (itemIdStr != null) {
                    itemId = Long.valueOf(itemIdStr);
                }

                if (sourceTypeStr != null) {
                    sourceType = Integer.valueOf(sourceTypeStr);
                }

                if (postIdStr != null) {
                    postId = Long.valueOf(postIdStr);
                }

                // && binds tighter than ||, so either a mid alone or both sourceType and postId
                // are enough. For example, mid absent, sourceType=2 and postId=15 proceeds, while
                // postId=15 alone does nothing.
                if (itemId != null || sourceType != null && postId != null) {
                    ListItem appLinkData = ListItem.build(itemId, postId, sourceType, url);
                    NewsReaderConfig newsReaderConfig = NewsReaderConfig.getInstance( this.getApplicationContext());
                    newsReaderConfig.appLinkData = GsonProvider.getGson().toJson(appLinkData);
                    newsReaderConfig.save();
                    finish();
                    startPushProcessActivity(this);
                }
            } catch (Exception e) {
                Logger.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Other screens call this with their own class. Each stored value is cleared and saved before
     * navigating, so it is acted on once. If a push and an app link are both stored, both
     * navigate, the push first.
     */
    public static void processPushData(Class cls, Context anotherActivity) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(anotherActivity);
        String pushData = config.needProcessPushData;
        if (cls != SplashActivity.class) {
            // "[]" and "{}" count as no payload, matching the filter in savePushData.
            if (!TextUtils.isEmpty(pushData) && !pushData.equals("[]") && !pushData.equals("{}")) {
                Logger.d("call processPushData cls = " + cls.getSimpleName() + "push data = " + pushData);
                MessageInfo messageInfo = GsonProvider.getGson().fromJson(pushData, MessageInfo.class);

                // A push without a URL opens the push history list instead of an article.
                if (TextUtils.isEmpty(messageInfo.getUrl())) {
                    config.needProcessPushData = null;
                    config.save();
                    Navigator.startPushHistory(anotherActivity);
                } else {
                    NewsItem listItem = NewsItem.build(null,
                            messageInfo.getPostId(),
                            messageInfo.getSourceType(),
                            messageInfo.getShowType(),
                            messageInfo.getNewsTitle(),
                            messageInfo.getFrom(),
                            messageInfo.getNewsDate(),
                            messageInfo.getUrl(),
                            messageInfo.getMsgImg(),
                            messageInfo.getImages());

                    config.needProcessPushData = null;
                    config.save();
                    if (anotherActivity instanceof BaseStatisticActivity) {
                        ((BaseStatisticActivity) anotherActivity).trackEventDuration("push", listItem.getPostId(), listItem.getSourceType());
                    }

                    // showType 4 opens the photo viewer; other types with a URL open the article
                    // detail.
                    if (messageInfo.getShowType() == 4) {
                        Navigator.startPhotos(anotherActivity, listItem);
                    } else if (!TextUtils.isEmpty(messageInfo.getUrl())) {
                        Navigator.startNewsDetailFromListItem(anotherActivity, listItem);
                    }
                }
            }
        }

        String appLinkData = config.appLinkData;
        if (cls != SplashActivity.class) {
            if (!TextUtils.isEmpty(appLinkData)) {
                // The JSON that handleIntentLink wrote from a ListItem is read back here as a
                // NewsItem.
                NewsItem newsItem = GsonProvider.getGson().fromJson(config.appLinkData, NewsItem.class);
                config.appLinkData = null;
                config.save();
                Navigator.startNewsDetailFromListItem(anotherActivity, newsItem);
            }
        }
    }

    private void savePushData() {
        Logger.d("savePushData data");
        if (!TextUtils.isEmpty(pushData) && !pushData.equals("[]") && !pushData.equals("{}")) {
            Logger.d("call save push data" + pushData);
            NewsReaderConfig config = NewsReaderConfig.getInstance( this.getApplicationContext());
            config.needProcessPushData = pushData;
            config.save();
            finish();
            startPushProcessActivity(this);
        }
    }

    /**
     * Starts SplashActivity with a launcher-style intent, so an existing task is brought forward
     * in the way a launcher tap would bring it.
     */
    public void startPushProcessActivity(Context context) {
        Logger.d("startPushProcessActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this.getPackageName(), SplashActivity.class.getCanonicalName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        pushData = getIntent().getStringExtra("PUSH_DATA");
        // Here only a null extra falls back to the URI, while onNewIntent also falls back on an
        // empty one.
        if (pushData == null && PushLaunchChecker.isUriPushEnabled() && getIntent().getData() != null) {
            pushData = getIntent().getData().getQueryParameter("pushdata");
        }
        Logger.d("onCreate push data = " + pushData);
        super.onCreate(savedInstanceState);

        // savePushData and handleIntentLink can both act on the same intent, and each of them
        // finishes and starts the splash screen.
        if (pushData != null) {
            savePushData();
        }

        handleIntentLink();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        pushData = intent.getStringExtra("PUSH_DATA");
        if (TextUtils.isEmpty(pushData) && PushLaunchChecker.isUriPushEnabled() && intent.getData() != null) {
            pushData = intent.getData().getQueryParameter("pushdata");
        }
        super.onNewIntent(intent);
        // setIntent must come before handleIntentLink, which reads getIntent(); without it, the
        // link from the earlier intent would be handled again.
        setIntent(intent);
        if (pushData != null) {
            savePushData();
            Logger.d("onNewIntent push data = " + pushData);
        }

        handleIntentLink();
    }
}
