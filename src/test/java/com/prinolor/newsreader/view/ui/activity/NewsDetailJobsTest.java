/*
 * Exercises a news detail page opened from the home list, talking to its web page through the
 * bridge. openItem walks the first-launch screens and taps the item's title, and signIn, which
 * must run before openItem, stores an account obtained from the backend through the app's SMS and
 * sign-in use cases. callPage sends a message as the page's script would. When asked to wait, it
 * reads the answer through lastAnswer, which parses the last javascript: URL the bridge loaded
 * into the WebView and accepts it only if its responseId equals the latest callbackId. The
 * pageLoaded, callbackId and calls fields carry that bridge state across the calls of one test.
 */
package com.prinolor.newsreader.view.ui.activity;

import static com.prinolor.newsreader.UseCaseRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.SignIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A news item opened from the home list, its page bridge, likes, favorites, sharing and comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailJobsTest {

    /**
     * The seeded item all tests open. The backend also knows it as post 2010.
     */
    private static final String ITEM = "江城老街改造：留住烟火气";

    private AppDriver app;
    /**
     * Set once the fake page-finished event has been delivered, so it fires only once per test.
     */
    private boolean pageLoaded;
    /**
     * The id of the latest call. lastAnswer accepts only an answer carrying this id, and it starts
     * empty.
     */
    private String callbackId = "";
    /**
     * Counts the calls, so the ids run page_cb_1, page_cb_2 and so on.
     */
    private int calls;

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.stop();
    }

    @Test
    public void anItemOpenedFromTheListHandsItsPageTheBackendsContent() throws Exception {
        // fontType 1 is saved before launch. The final assertion expects this setting to make the
        // page's dialog use the fangzheng_yasong font.
        NewsReaderConfig config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        config.fontType = 1;
        config.save();
        openItem(ITEM);
        // File-scheme pages must not be allowed to read other files or origins.
        assertFalse("a file page reads no other file or origin", pageView().getSettings().getAllowUniversalAccessFromFileURLs());
        // With no data, the handler answers with the item's content. The answer has the title,
        // postId 2010, and a processed body containing 街坊们说.
        JSONObject content = new JSONObject(callPage("getNewsContent", null));
        assertEquals(ITEM, content.getString("title"));
        assertEquals(2010, content.getLong("postId"));
        assertTrue(content.getString("body_content_processed").contains("街坊们说"));
        assertNotNull("the comment bar shows", app.find("id:edt_comment"));

        // The page's dialog is drawn in the Song face chosen in the settings.
        callPage("openModal", "{\"title\":\"提示\",\"text\":\"确定要离开吗\",\"type\":0,\"buttons\":"
                + "[{\"id\":1,\"text\":\"确定\",\"color\":\"FFFFFF\",\"background\":\"D81E06\"}]}", false);
        // openModal is not waited for because its result is a ConfirmActivity, not an answer to
        // the page.
        app.waitFor(ConfirmActivity.class, 3000);
        assertEquals(app.top().getResources().getFont(R.font.fangzheng_yasong), ((TextView) app.find("确定要离开吗")).getTypeface());
    }

    @Test
    public void likeUnlikeCollectUncollectAndShareToWeChat() throws Exception {
        signIn();
        openItem(ITEM);
        callPage("getNewsContent", null);
        // The baseline count under this store key. Two taps must raise it by one and then bring it
        // back.
        int likes = app.backend().getStore().getLikeCount("n1:2010");

        tapLike();
        assertEquals(likes + 1, app.backend().getStore().getLikeCount("n1:2010"));
        tapLike();
        assertEquals(likes, app.backend().getStore().getLikeCount("n1:2010"));

        // The share sheet's collect button toggles the item in the collections the store keeps for
        // 10001: first added, then removed.
        app.tap("id:img_share").tap("id:bt_share_collect").settle(1200);
        assertTrue(app.backend().getStore().getCollections(10001).contains("n1:2010"));
        app.tap("id:img_share").tap("id:bt_share_collect").settle(1200);
        assertFalse(app.backend().getStore().getCollections(10001).contains("n1:2010"));

        // The menu items are enabled and the share content is given without waiting. No later
        // callPage runs, so callbackId still names the onMenuShareAppMessage call when lastAnswer
        // reads the share result.
        callPage("showMenuItems", "{\"menuList\":[\"menuItem:share:appMessage\",\"menuItem:favorite\"]}");
        callPage("onMenuShareAppMessage",
                "{\"title\":\"" + ITEM + "\",\"desc\":\"老街\",\"link\":\"" + app.backend().getBaseUrl() + "/h5/news/1010\"}", false);
        app.tap("id:img_share").tap("id:bt_share_wechat").settle(800);
        // Sharing answers the page with status 0, and the backend records one share whose id is
        // 2010.
        assertEquals(0, new JSONObject(lastAnswer()).getInt("status"));
        assertEquals(1, app.backend().getShares().size());
        assertEquals(2010, app.backend().getShares().get(0).get("id").getAsLong());
    }

    @Test
    public void commentsArePostedRepliedToReportedAndTheReadersOwnDeleted() throws Exception {
        signIn();
        openItem(ITEM);
        callPage("getNewsContent", null);
        app.tap("id:img_comment_count").waitFor(CommentActivity.class, 5000).settle(1000);
        app.tap("id:edt_comment").type("id:edt_comment", "老街的石板路真好看").tap("id:txt_send").settle(1500);
        // After posting, the header reads "Comments (5)", and the newest content shown is the
        // posted text.
        assertEquals("Comments (5)", text("id:txt_comment_count"));
        assertEquals("老街的石板路真好看", text("id:txt_comment_content"));
        List<Long> mine = app.backend().getStore().getCommentIds(10001);
        // The store lists comment ids for 10001 in order, so the last one is the comment just
        // posted.
        long posted = mine.get(mine.size() - 1);

        app.tap("id:txt_comment_reply").type("id:edt_comment", "同感").tap("id:txt_send").settle(1500);
        assertEquals(mine.size() + 1, app.backend().getStore().getCommentIds(10001).size());
        // The reply is appended right after the earlier ids, at index mine.size().
        long reply = app.backend().getStore().getCommentIds(10001).get(mine.size());
        assertEquals("江城读者: 同感", ((TextView) app.find("江城读者: 同感")).getText().toString());

        // A long press on the parent comment opens the report option. The first report must name
        // the posted comment, not the reply.
        app.find("id:lay_parent_comment").performLongClick();
        app.settle(300).tap("id:txt_report").settle(1000);
        assertEquals(posted, app.backend().getReports().get(0).get("commentId").getAsLong());

        // Two backs lead to the main screen, and then to the reader's own activity list, where the
        // Comments tab shows the reply.
        app.back().back().tap("id:nav_my_zone").tap("id:bt_my_dynamic").waitFor(UserDynamicActivity.class, 5000)
                .settle(1000);
        app.tap("Comments").settle(500);
        assertEquals("同感", text("id:txt_reply_comment"));
        // Deleting from the reader's own list removes only the reply, and the parent comment stays
        // in the store.
        app.tap("id:img_remove_comment").tap("id:txt_confirm").settle(1000);
        assertFalse(app.backend().getStore().getCommentIds(10001).contains(reply));
        assertTrue(app.backend().getStore().getCommentIds(10001).contains(posted));
    }

    @Test
    public void aPdfLinkOpensThePdfScreenWithTheFileAndTheMapChooserListsTheMapApps() throws Exception {
        // Installing a package with this name in the shadow package manager makes the map chooser
        // offer only the entry for that package, while the other two entries stay absent.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = baiduMap.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        openItem(ITEM);

        callPage("openToastMap", "{\"latitude\":30.5,\"longitude\":114.3,\"addr\":\"老街\"}");
        assertNotNull(app.find("id:txt_map_baidu"));
        assertNull(app.find("id:txt_map_gaode"));
        assertNull(app.find("id:txt_map_tecent"));

        // Must run before the PDF link so that the app's bind to the download service succeeds.
        connectDownloadService();
        callPage("openNewWebWindow", "{\"url\":\"" + app.backend().getBaseUrl() + "/static/old-street-guide.pdf\"}", false);
        app.waitFor(PdfViewerActivity.class, 5000).settle(1500);
        assertTrue(app.top() instanceof PdfViewerActivity);
        // The download lands in the cache's download folder as one .pdf file. Reading it as
        // ISO-8859-1 maps every byte to a character, so the check works whatever bytes the body
        // holds, and the body must contain the file's own name.
        File[] files = new File(app.top().getCacheDir(), "download").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".pdf"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1).contains("old-street-guide.pdf"));
    }

    private String text(String target) {
        return ((TextView) app.find(target)).getText().toString();
    }

    /** From the app's start past the first-launch dialogs to the home list, then taps the item's title. */
    private void openItem(String title) {
        app.launch();
        app.tap("id:bt_agree").waitFor(GuidePageActivity.class, 8000);
        ((ViewPager) app.find("id:vp_guide")).setCurrentItem(2);
        app.settle(200).tap("id:img_guide").waitFor(MainActivity.class, 5000).settle(1500);
        // The update dialog and the popup are each dismissed only when present.
        if (app.find("id:bt_update_later") != null) {
            app.tap("id:bt_update_later");
        }
        if (app.find("id:img_close") != null) {
            app.tap("id:img_close");
        }
        // The title is tapped on the home list as it stands, without scrolling, so the item must
        // already be on screen.
        app.tap(title).waitFor(NewsDetailActivity.class, 5000).settle(1000);
    }

    /** The detail page's X5 view, over the system WebView that runs without an X5 kernel. */
    private WebView pageView() {
        return (WebView) ((BridgeWebView) app.find("id:web_view")).getView();
    }

    /**
     * Does what the page's script does: once the page has loaded, it calls the named bridge handler
     * with data and, when wait is set, waits for and returns the answer, which the bridge delivers to the page as
     * a script URL (null when none came).
     */
    private String callPage(String handler, String data, boolean wait) throws Exception {
        WebView view = pageView();
        ShadowWebView web = shadowOf(view);
        if (!pageLoaded) {
            web.getWebViewClient().onPageFinished(view, "file:///android_asset/dist/index.html");
            pageLoaded = true;
            app.settle(100);
        }
        callbackId = "page_cb_" + (++calls);
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        // When data is null the key is left out, as the page sends it for calls like
        // getNewsContent.
        if (data != null) {
            message.put("data", data);
        }
        message.put("callbackId", callbackId);
        Object receiver = web.getJavascriptInterface("JsBridgeNative");
        receiver.getClass().getMethod("send", String.class).invoke(receiver, message.toString());
        // Waiting calls get 1000 ms for the app to answer. Others get 200 ms, enough to hand the
        // message over.
        app.settle(wait ? 1000 : 200);
        return wait ? lastAnswer() : null;
    }

    private String callPage(String handler, String data) throws Exception {
        // Waits for the answer by default.
        return callPage(handler, data, true);
    }

    /** The answer to the page's last call, if it is the last script the bridge ran in the page. */
    private String lastAnswer() throws Exception {
        // The bridge answers by loading a javascript: URL, and only the last loaded URL is kept.
        // If any other script loaded after the answer, the result is null.
        String url = shadowOf(pageView()).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        // The argument between the prefix and the last ')' is a JavaScript string literal.
        // Wrapping it in [ ] and reading element 0 of a JSONArray unquotes it into the message's
        // JSON text.
        String quoted = url.substring(prefix.length(), url.lastIndexOf(')'));
        JSONObject message = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
        // An answer to an earlier call, or a message without responseData, gives null.
        return callbackId.equals(message.optString("responseId")) ? message.optString("responseData", null) : null;
    }

    private void tapLike() {
        // the like badge lies over the icon and takes the tap
        app.tap("id:img_attitude").settle(1000);
    }

    /** Robolectric binds no service on its own: the download service binds as Android would bind it. */
    private void connectDownloadService() {
        // setupService creates the service. Its onBind binder is registered so that bindService
        // from the app receives it as the system would deliver it.
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
    }

    /** A reader who signed in earlier with an SMS code: the app keeps the account in its settings. */
    private void signIn() {
        AppComponent component = ((AndroidApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Makes the backend issue an SMS code for the number, which the driver then reads back for
        // SignIn.
        run(new SendSms(component.getUserRepository(), component.getThreadExecutor(), component.getPostExecutionThread()),
                SendSms.Param.buildParam("13800000001")).value();
        User user = run(new SignIn(component.getUserRepository(), component.getThreadExecutor(),
                component.getPostExecutionThread()), SignIn.Param.buildParam("13800000001",
                app.backend().getSmsCode("13800000001"))).value();
        // The returned user's fields are copied into the config and saved, so the app launched
        // afterwards starts as this signed-in reader.
        NewsReaderConfig config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        config.userId = user.getUserId();
        config.phoneNumber = user.getPhoneNum();
        config.nickName = user.getNickName();
        config.token = user.getToken();
        config.avatar = user.getAvatar();
        config.udid = user.getUdid();
        config.saveToPreferences();
    }
}
