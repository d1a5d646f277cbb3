/*
 * Drives the app's community features end to end under Robolectric against a local backend that an
 * AppDriver starts for each test and stops afterwards. Each test launches the app, gets past the
 * dialogs through openMain, and signs in through signIn when it needs to. It then taps views by id
 * or by visible text and checks both the screens and the backend's stored uploads. The helpers
 * texts, collect, firstList and posts read results straight out of the view trees, including
 * ViewPager pages that are not on screen.
 */
package com.prinolor.newsreader.view.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinolor.library.imgsel.MediaSelActivity;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.view.ui.activity.AllTopicsActivity;
import com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity;
import com.prinolor.newsreader.view.ui.activity.EditActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MyReportListActivity;
import com.prinolor.newsreader.view.ui.adapter.EditPicsAdapter;
import com.prinolor.newsreader.view.ui.adapter.FragmentArrayPagerAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.MediaViewModel;
import com.mobile.auth.gatewayauth.LoginAuthActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The community tab, topics, posting with images, my posts and the report list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityJobsTest {

    private AppDriver app;

    @Before
    public void startBackend() throws Exception {
        // A new driver for each test gives each test its own backend; stopBackend must run to
        // release it.
        app = new AppDriver();
        // The settings are written before launch so the app starts past its version check and
        // guide pages and goes straight to MainActivity.
        NewsReaderConfig config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        config.lastAppVersion = "V1.0.2";
        config.showGuidePage = false;
        config.save();
        // The application copied the session into these statics from the previous test's settings
        // (Robolectric keeps statics between tests); a fresh install starts from the fresh settings.
        UserRepositoryImpl.currentUserId = config.token;
        UserRepositoryImpl.lastFetchTime = config.userId;
        UserRepositoryImpl.accessToken = config.wechatId;
        // A JVM-wide property that the one-key sign-in in these tests relies on; stopBackend
        // clears it so it cannot reach other test classes.
        System.setProperty("newsreader.uverify.phone", "13800000001");
    }

    @After
    public void stopBackend() {
        System.clearProperty("newsreader.uverify.phone");
        app.stop();
    }

    /** From launch to the main tabs, past the update and popup dialogs. */
    private void openMain() {
        app.launch().waitFor(MainActivity.class, 10000).settle(500);
        // The update dialog can come up more than once, so it is dismissed until no later button
        // is left; the popup's close button is tapped at most once.
        while (app.find("id:bt_update_later") != null) {
            app.tap("id:bt_update_later");
        }
        if (app.find("id:img_close") != null) {
            app.tap("id:img_close");
        }
    }

    /** Back on the top activity (dialogs of the activities below stay out of it). */
    private void pressBack() {
        // Calling onBackPressed on the top activity directly keeps any dialog still open on an
        // activity below from catching the back press.
        app.top().onBackPressed();
        app.settle(300);
    }

    /** One-key sign-in through the community post button's login gate. */
    private void signIn() {
        // The post button is gated, so while signed out it opens LoginAuthActivity, and a
        // successful sign-in returns to MainActivity.
        app.tap("id:nav_community").settle(1000).tap("id:fab_add").waitFor(LoginAuthActivity.class, 3000);
        app.tap("本机号码一键登录").waitFor(MainActivity.class, 5000).settle(500);
        // 10001 is the user id the backend assigns to the phone number set in startBackend.
        assertEquals(10001L, NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication()).userId);
    }

    private static List<String> texts(View view, String idName) {
        List<String> found = new ArrayList<>();
        // The id is resolved by name at run time so the helper works with any id in the app's
        // package.
        collect(view, view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName()), found);
        return found;
    }

    /**
     * Walks the tree depth-first and in pre-order, so texts come back in layout order and the
     * first post on screen is at index 0.
     */
    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Returns the first RecyclerView found depth-first, or null when the tree has none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View communityPage(int position) {
        ViewPager pager = (ViewPager) app.find("id:vp_community_news");
        // Reads the page fragment from the adapter, not from the screen, so page 1 ('Hot') can be
        // checked after its tab has been tapped. Position 0 is the latest list.
        return ((FragmentArrayPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The texts of the posts listed in the view, once its list has come from the backend (at most 10 s). */
    private List<String> posts(View view) {
        // Polls up to 100 times with 100 ms settles, which gives about 10 s. If nothing loads, an
        // empty list comes back, and a caller's get(0) then fails.
        for (int i = 0; i < 100 && texts(view, "txt_content").isEmpty(); i++) {
            app.settle(100);
        }
        return texts(view, "txt_content");
    }

    @Test
    public void communityTabShowsTopicsLatestAndHotAndATopicOpensItsPosts() {
        openMain();
        app.tap("id:nav_community").settle(1500);
        assertNotNull("home topic strip", app.find("随手拍"));
        assertEquals("#随手拍#雨后彩虹", posts(communityPage(0)).get(0));
        // The pull-to-refresh picture must be absent from the tree, not just hidden, once the page
        // has finished loading.
        assertNull("no pull-down picture over the page at rest\n" + app.screen(), app.find("id:img_refresh"));

        app.tap("Hot").settle(1500);
        assertEquals("#宠物日常#橘猫晒太阳", posts(communityPage(1)).get(0));

        app.tap("江城美食").waitFor(CommunityTopicDetailActivity.class, 3000).settle(1500);
        assertTrue(app.top() instanceof CommunityTopicDetailActivity);
        // The topic page is a separate activity, so its posts are read from its decor view and not
        // from the main pager.
        List<String> posts = posts(app.top().getWindow().getDecorView());
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).contains("老街牛肉面"));

        pressBack();
        // Pressing back first returns to the community tab, where the view-all link is.
        app.tap("id:txt_view_all").waitFor(AllTopicsActivity.class, 3000).settle(1500);
        assertNotNull("a topic off the home strip", app.find("宠物日常"));
        app.tap("宠物日常").waitFor(CommunityTopicDetailActivity.class, 3000).settle(1500);
        assertTrue(posts(app.top().getWindow().getDecorView()).get(0).contains("橘猫晒太阳"));
    }

    @Test
    public void signedInPostWithTwoImagesUploadsBothShowsInLatestAndMyPostsAndDeletes() throws Exception {
        openMain();
        signIn();
        app.tap("id:nav_community").settle(1000).tap("id:fab_add").waitFor(EditActivity.class, 3000);
        EditActivity edit = (EditActivity) app.top();
        // The list is captured before the picker opens so its adapter can be read after the
        // activity comes back.
        RecyclerView pics = (RecyclerView) app.find("id:rv_edit_pics");
        app.tap("Add").tap("id:img_pic_type");
        assertTrue("the picker opened", app.top() instanceof MediaSelActivity);
        app.tap("拍照").settle(1500);
        assertTrue("the picture came back to the post screen", app.top() == edit);
        app.tap("Add");
        // On the second opening, the picture taken the first time must already be listed in the
        // picker.
        assertNotNull("the picker lists what the camera took\n" + app.screen(), app.find("IMG_1.jpg"));
        app.tap("拍照").settle(3000);
        EditPicsAdapter adapter = (EditPicsAdapter) pics.getAdapter();
        // Both pictures must show progress 100 and upload status 2, and the backend must hold
        // exactly two uploads, before the post is sent.
        for (int i = 0; i < 2; i++) {
            MediaViewModel item = adapter.getData().get(i);
            assertEquals(100, item.getProgress());
            assertEquals(2, item.getUploadStatus());
        }
        assertEquals(2, app.backend().getUploads().size());

        app.type("id:edit_content", "东湖边的晚霞真好看");
        app.tap("id:txt_post").settle(2500);
        assertTrue(edit.isFinishing());
        // The app reloads nothing after a post; reselecting the tab refreshes the community lists.
        app.tap("id:nav_community").settle(1500);
        List<String> latest = texts(communityPage(0), "txt_content");
        assertTrue(latest.toString(), latest.get(0).contains("东湖边的晚霞真好看"));

        // The report button in my zone opens the user's own posts.
        app.tap("id:nav_my_zone").tap("id:bt_my_report").waitFor(MyPostCommunityNewsActivity.class, 3000).settle(1500);
        View mine = app.top().getWindow().getDecorView();
        assertTrue(texts(mine, "txt_content").get(0).contains("东湖边的晚霞真好看"));
        // The adapter is kept so the deletion can be checked by item count as well as by text.
        RecyclerView.Adapter<?> myPosts = firstList(mine).getAdapter();
        int before = myPosts.getItemCount();
        // Deleting asks for confirmation, and the item disappears only after the confirm button is
        // tapped.
        app.tap("id:img_remove").tap("id:txt_confirm").settle(1000);
        assertEquals(before - 1, myPosts.getItemCount());
        assertFalse(texts(mine, "txt_content").toString().contains("东湖边的晚霞真好看"));
        pressBack();
        // The first tap switches back from my zone; the second reselects the tab, which is the
        // refresh the comment above describes.
        app.tap("id:nav_community").settle(1500).tap("id:nav_community").settle(1500);
        assertFalse(texts(communityPage(0), "txt_content").toString().contains("东湖边的晚霞真好看"));
    }

    @Test
    public void aPostWithoutTextIsRefusedAndTheGateKeepsSignedOutUsersOut() {
        openMain();
        app.tap("id:nav_community").settle(1000);
        // Signed out, the post button opens the login gate instead of the edit screen.
        app.tap("id:fab_add").settle(500);
        assertTrue("the login gate opens one-key sign-in", app.top() instanceof LoginAuthActivity);
        app.tap("本机号码一键登录").waitFor(MainActivity.class, 5000).settle(500);

        app.tap("id:fab_add").waitFor(EditActivity.class, 3000);
        // Text made only of spaces counts as empty, so the post is refused and the edit screen
        // stays on top.
        app.type("id:edit_content", "   ").tap("id:txt_post").settle(500);
        assertTrue(app.top() instanceof EditActivity);
        assertNotNull("the snackbar says why", app.find(app.top().getString(com.prinolor.newsreader.R.string.hint_input_empty)));
    }

    @Test
    public void reportListShowsTheUsersReportsWithTheirImages() {
        openMain();
        signIn();
        // Started through Navigator directly, as the test drives no screen that opens the report
        // list.
        Navigator.startMyReportList(app.top());
        app.waitFor(MyReportListActivity.class, 3000).settle(1500);
        View list = app.top().getWindow().getDecorView();
        // Comparing the whole list as a string checks that there is exactly one report and what
        // its text is.
        assertEquals("[西岭路路灯坏了一周了]", texts(list, "txt_report_content").toString());
        RecyclerView images = (RecyclerView) app.find("id:rv_pics");
        assertEquals(1, images.getAdapter().getItemCount());
    }
}
