/*
 * Exercises the my-zone tab end to end against the backend: SMS sign-in and one-key sign-in,
 * sign-out, profile edits, collections, messages, push history, the user page, privacy, settings
 * and closing the account. Setup resets the saved settings and the repository statics so that each
 * test begins signed out. Most tests call openMyZone and then signIn before tapping through
 * screens. They then check the shared config and the backend's store. callBackend writes to the
 * backend the way a second device would, so the app must pick the change up from the server.
 */
package com.prinolor.newsreader.view.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.prinolor.library.imgsel.MediaSelActivity;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.view.ui.activity.CloseAccountActivity;
import com.prinolor.newsreader.view.ui.activity.CloseAccountNoteActivity;
import com.prinolor.newsreader.view.ui.activity.CollectActivity;
import com.prinolor.newsreader.view.ui.activity.EditNickNameActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.MessageActivity;
import com.prinolor.newsreader.view.ui.activity.PrivacySettingActivity;
import com.prinolor.newsreader.view.ui.activity.PushHistoryActivity;
import com.prinolor.newsreader.view.ui.activity.SecurityAndAccountActivity;
import com.prinolor.newsreader.view.ui.activity.SettingActivity;
import com.prinolor.newsreader.view.ui.activity.SignActivity;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivity;
import com.prinolor.newsreader.view.ui.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My zone, sign-in and sign-out, profile, collections, messages, user page, settings, closing the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyZoneJobsTest {

    private AppDriver app;
    private NewsReaderConfig config;

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
        // The config is kept in a field because tests check the values that sign-in, sign-out and
        // settings write to it.
        config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        config.lastAppVersion = "V1.0.2";
        config.showGuidePage = false;
        config.save();
        // The application copied the session into these statics from the previous test's settings
        // (Robolectric keeps statics between tests); a fresh install starts from the fresh settings.
        UserRepositoryImpl.currentUserId = config.token;
        UserRepositoryImpl.lastFetchTime = config.userId;
        UserRepositoryImpl.accessToken = config.wechatId;
        // One-key sign-in relies on this phone number. The SMS test sets it to an empty string, so
        // tapping the avatar opens SignActivity instead.
        System.setProperty("newsreader.uverify.phone", "13800000001");
    }

    @After
    public void stopBackend() {
        System.clearProperty("newsreader.uverify.phone");
        app.stop();
    }

    /** From launch to my zone, past the update and popup dialogs. */
    private void openMyZone() {
        app.launch().waitFor(MainActivity.class, 10000).settle(500);
        while (app.find("id:bt_update_later") != null) {
            app.tap("id:bt_update_later");
        }
        if (app.find("id:img_close") != null) {
            app.tap("id:img_close");
        }
        // Unlike the community tests, every test here starts on the my-zone tab.
        app.tap("id:nav_my_zone").settle(1500);
    }

    /** Back on the top activity (dialogs of the activities below stay out of it). */
    private void pressBack() {
        app.top().onBackPressed();
        app.settle(300);
    }

    /** One-key sign-in through the avatar's login gate. */
    private void signIn() {
        app.tap("id:img_user_avatar").waitFor(LoginAuthActivity.class, 3000);
        app.tap("本机号码一键登录").waitFor(MainActivity.class, 5000).settle(800);
    }

    private String text(String target) {
        // Casting fails when the target is not a TextView, and the call throws when nothing
        // matches.
        return ((TextView) app.find(target)).getText().toString();
    }

    /**
     * Collects every TextView whose text equals the given string exactly, depth-first, into the
     * list passed in, and returns that list.
     */
    private static List<TextView> textViews(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
        return found;
    }

    private String screenText() {
        return app.screen();
    }

    /** A request to the backend as another device of the signed-in user would send it. */
    private void callBackend(String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.backend().getApiUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token goes in the DeviceInfo JSON along with a Udid of its own, so the request
        // carries the signed-in user's token from a different device.
        connection.setRequestProperty("DeviceInfo", "{\"Token\":\"" + token + "\",\"Udid\":\"other-device\"}");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 200 fails the test here, before the app side is checked.
        assertEquals(200, connection.getResponseCode());
        // Closing the response stream releases the connection.
        connection.getInputStream().close();
    }

    @Test
    public void smsSignInShowsTheBackendsErrorForAWrongCodeThenSignsInWithTheIssuedOne() {
        openMyZone();
        assertEquals("Sign in (tap here)", text("id:txt_nickname"));
        assertNull("no pull-down picture over the nickname at rest\n" + screenText(), app.find("id:img_refresh"));
        // With the number emptied, the avatar leads to the SMS sign-in screen and not to the
        // one-key gate.
        System.setProperty("newsreader.uverify.phone", "");
        app.tap("id:img_user_avatar").waitFor(SignActivity.class, 3000);

        app.type("id:edt_phone", "13800000002").tap("id:txtAuthCode").settle(500);
        // Tapping the auth code button makes the backend issue a code for the typed number, which
        // the test reads back later.
        assertNotNull(app.backend().getSmsCode("13800000002"));
        // The privacy box must be ticked before sign-in is pressed. The fixed code here is
        // expected to be refused.
        app.type("id:edt_password", "000000").tap("id:radio_privacy").tap("id:bt_sign_in").settle(800);
        assertTrue(text("id:snackbar_text"), text("id:snackbar_text").startsWith("验证码错误"));
        assertTrue(app.top() instanceof SignActivity);

        app.type("id:edt_password", app.backend().getSmsCode("13800000002")).tap("id:bt_sign_in")
                .waitFor(MainActivity.class, 5000).settle(800);
        // The second number signs in as its own backend user, 10002, with its own nickname.
        assertEquals(10002L, config.userId);
        assertEquals("老街说", text("id:txt_nickname"));
    }

    @Test
    public void oneKeySignInShowsTheUserAndSignOutClearsIt() {
        openMyZone();
        signIn();
        assertEquals(10001L, config.userId);
        assertEquals("江城读者", text("id:txt_nickname"));
        String token = config.token;
        // The token saved on the device must be the one the backend stored for the user.
        assertEquals(token, app.backend().getStore().getToken(10001L));

        app.tap("id:txt_nickname").waitFor(UserInfoActivity.class, 3000);
        app.tap("id:bt_sign_out").waitFor(MainActivity.class, 3000).settle(800);
        // Sign-out resets the saved token to the string "0" and removes the token from the
        // backend.
        assertEquals("0", config.token);
        assertEquals(null, app.backend().getStore().getToken(10001L));
        assertEquals("Sign in (tap here)", text("id:txt_nickname"));
    }

    @Test
    public void nicknameAndAvatarChangeAtTheBackend() throws Exception {
        openMyZone();
        signIn();
        app.tap("id:txt_nickname").waitFor(UserInfoActivity.class, 3000);
        UserInfoActivity info = (UserInfoActivity) app.top();

        app.tap("id:txt_my_nickname").waitFor(EditNickNameActivity.class, 3000);
        app.type("id:edt_nickname", "东湖看客").tap("id:bt_save_nickname").waitFor(UserInfoActivity.class, 3000).settle(500);
        // The profile array holds the nickname at index 0 and the avatar URL at index 1, as this
        // test and the avatar check read them.
        assertEquals("东湖看客", app.backend().getStore().getProfile(10001L)[0]);
        assertEquals("东湖看客", text("id:txt_my_nickname"));

        app.tap("id:img_my_avatar");
        assertTrue("the picker opened", app.top() instanceof MediaSelActivity);
        app.tap("拍照").settle(2500);
        // After the camera pick, the same UserInfoActivity instance must be back on top, with no
        // new screen opened.
        assertTrue(app.top() == info);
        assertEquals(1, app.backend().getUploads().size());
        // The single upload's URL must be saved both in the backend profile and in the local
        // config.
        assertEquals(app.backend().getUploads().get(0).url, app.backend().getStore().getProfile(10001L)[1]);
        assertEquals(app.backend().getUploads().get(0).url, config.avatar);
    }

    @Test
    public void collectionsListAndDelete() throws Exception {
        openMyZone();
        signIn();
        // The collection is added on the server and not in the app, so the list on screen can only
        // come from a fetch.
        callBackend("AddToCollect", "{\"id\":2001,\"sourceType\":1}", config.token);
        app.tap("id:bt_my_collect").waitFor(CollectActivity.class, 3000).settle(1500);
        assertTrue(screenText(), screenText().contains("江城新地铁线今日开通试运营"));

        // Edit mode lets the row be selected by its text before Delete removes it from the
        // backend.
        app.tap("Edit").tap("江城新地铁线今日开通试运营").tap("Delete").settle(1000);
        assertTrue(app.backend().getStore().getCollections(10001L).isEmpty());
        assertFalse(screenText().contains("江城新地铁线今日开通试运营"));
    }

    @Test
    public void eachMessageTabListsItsMessagesAndClearsItsBadge() {
        openMyZone();
        signIn();
        app.tap("id:lay_my_message").waitFor(MessageActivity.class, 3000).settle(1500);
        SlidingTabLayout tabs = (SlidingTabLayout) app.find("id:tab_layout");
        assertTrue(screenText(), screenText().contains("停车可以去新建的地下车库。"));
        // Opening a tab hides its unread badge, so badge 0 is gone on arrival and badge 2 is gone
        // once Notices is opened.
        assertEquals(View.GONE, tabs.getMsgView(0).getVisibility());

        app.tap("Notices").settle(1500);
        assertTrue(screenText(), screenText().contains("社区公约更新"));
        assertEquals(View.GONE, tabs.getMsgView(2).getVisibility());
    }

    @Test
    public void pushHistoryUserPageAndPrivacySwitch() {
        openMyZone();
        signIn();
        app.tap("id:bt_push_history").waitFor(PushHistoryActivity.class, 3000).settle(1500);
        assertTrue(screenText(), screenText().contains("江城新地铁线今日开通试运营"));
        assertEquals("Push history", text("id:txt_page_title"));
        pressBack();

        app.tap("id:bt_my_dynamic").waitFor(UserDynamicActivity.class, 3000).settle(1500);
        assertEquals("江城读者", text("id:txt_user_name"));
        app.tap("Comments").settle(1500);
        assertTrue(screenText(), screenText().contains("希望停车位能多一点。"));
        pressBack();

        // Reselecting the tab reloads my zone, which brings the privacy bits the backend holds.
        app.tap("id:nav_my_zone").settle(1000);
        app.tap("id:txt_privacy_setting").waitFor(PrivacySettingActivity.class, 3000);
        app.tap("id:sb_comment_setting").settle(800);
        // The backend's stored privacy value must read 2 after the comment switch is tapped.
        assertEquals(2, app.backend().getStore().getPrivacy(10001L));
    }

    @Test
    public void settingsChangeTheFontSizeAndClearTheCache() throws Exception {
        openMyZone();
        // No screen of the app opens the settings (Navigator.startSettings has no caller).
        Navigator.startSettings(app.top());
        app.waitFor(SettingActivity.class, 3000);
        assertTrue(app.top() instanceof SettingActivity);

        app.tap("id:lay_change_font").settle(300);
        SeekBar seekBar = (SeekBar) app.find("id:seekBar");
        // setProgress alone does not end a touch, so the listener's onStopTrackingTouch is called
        // by hand to make the app save the size.
        seekBar.setProgress(100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // With the bar at 100, the saved news font size reads 2.
        assertEquals(2, config.newsDetailFontSize);
        app.tap("id:txt_cancel").settle(300);
        // Touching the bar again without moving it keeps the size.
        app.tap("id:lay_change_font").settle(300);
        seekBar = (SeekBar) app.find("id:seekBar");
        // Ending a touch without moving the bar must leave the size at 2, so the dialog has to
        // reopen at the saved position.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(2, config.newsDetailFontSize);
        app.tap("id:txt_cancel");

        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file in the cache directory gives clearing the cache something to
            // delete.
            out.write(new byte[4096]);
        }
        app.tap("id:lay_clear_cache").settle(500);
        assertFalse(cached.exists());
    }

    @Test
    public void closingTheAccountWithTheCodeEndsTheSession() {
        openMyZone();
        signIn();
        app.tap("id:txt_account_security").waitFor(SecurityAndAccountActivity.class, 3000);
        app.tap("id:lay_close_account").waitFor(CloseAccountNoteActivity.class, 3000);
        assertNull("a plain page shows no comment bar", app.find("id:lay_comment_bar"));
        app.tap("I have read the notice, continue").waitFor(CloseAccountActivity.class, 3000);
        app.tap("Get code").settle(500);
        app.type("id:edt_password", app.backend().getSmsCode("13800000001"));
        // Several views can carry this text, so the last one found depth-first is clicked.
        List<TextView> buttons = textViews(app.top().getWindow().getDecorView(), "Close account", new ArrayList<>());
        buttons.get(buttons.size() - 1).performClick();
        // A confirmation dialog follows, and only its confirm button closes the account and
        // returns to MainActivity.
        app.settle(300).tap("id:txt_confirm").waitFor(MainActivity.class, 5000).settle(500);
        // The backend marks the user as cancelled and drops the user's token.
        assertTrue(app.backend().getStore().isCancelled(10001L));
        assertEquals(null, app.backend().getStore().getToken(10001L));
        assertEquals("0", config.token);
        // The next request's DeviceInfo carries no token.
        assertEquals("0", UserRepositoryImpl.currentUserId);
        assertEquals("Sign in (tap here)", text("id:txt_nickname"));
    }
}
