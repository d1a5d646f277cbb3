/*
 * Exercises secondary lists and media through an AppDriver over the UI and a local backend. Most
 * tests start with openHome, which clears the first-launch dialogs, and then find a home row with
 * rowOfType, which searches by adapter view type, or rowWith, which searches by visible title.
 * callPage imitates the detail page's script: it fakes one page-finished event per test, then
 * sends a bridge message by reflection to the JsBridgeNative interface. The reading-aloud test
 * captures utterance ids from a Logger adapter into synthesized. stopBackend clears that adapter
 * and the step property so neither reaches the next test.
 */
package com.prinolor.newsreader.view.ui.activity;

import static com.prinolor.newsreader.UseCaseRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.view.ui.fragment.NewsFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

/** Search, special news, column, leader, reporter and daily lists, galleries, short videos, reading aloud and the audio player. */
@RunWith(RobolectricTestRunner.class)
public class MoreListsJobsTest {

    private AppDriver app;
    /**
     * Set once the fake onPageFinished has been delivered, so later calls in the same test skip
     * it. JUnit makes a new instance for each test method, so each test starts with false.
     */
    private boolean pageLoaded;
    /**
     * Counts bridge calls to make callback ids unique, such as page_cb_1 and then page_cb_2.
     */
    private int calls;
    /**
     * The log adapter appends ids while spoken() copies the list. A copy-on-write list allows both
     * without a ConcurrentModificationException, even if they run on different threads.
     */
    private final List<String> synthesized = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        // Only the reading-aloud test sets this property. Logger adapters are static, so both are
        // cleared before the driver stops to keep them out of later tests in the same JVM.
        System.clearProperty("newsreader.tts.stepMs");
        Logger.clearLogAdapters();
        app.stop();
    }

    @Test
    public void aKeywordSearchListsTheBackendsMatchesAndIsKeptInHistory() {
        openHome();
        app.tap("id:lay_search").waitFor(SearchActivity.class, 5000).settle(1000);
        // Typing the keyword and pressing enter in the field submits the search. The backend's
        // matches must include the subway item and exclude the old-street item.
        app.type("id:edt_search_activity", "地铁").enter("id:edt_search_activity").settle(2000);
        assertNotNull(app.screen(), app.find("江城新地铁线今日开通试运营"));
        assertNull(app.find("江城老街改造：留住烟火气"));

        app.tap("id:txt_cancel").settle(500);
        // Leaving the search stores the keyword in the app's config. Reopening the search must
        // show it as a history entry.
        assertTrue(NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication()).searchHistoryNews.contains("地铁"));
        app.settle(1000).tap("id:lay_search").waitFor(SearchActivity.class, 5000).settle(1000);
        assertNotNull(app.screen(), app.find("地铁"));
    }

    @Test
    public void theTopicsRowAndASpecialsViewAllListTheirNews() {
        openHome();
        // The topics row (view type 6) shows its participant count. Its "more" link opens the
        // topics list with two topics.
        View topics = rowOfType(6);
        assertNotNull(app.screen(), app.find("326 taking part"));
        topics.findViewById(id("txt_more_news")).performClick();
        app.waitFor(TopicsActivity.class, 5000).settle(1500);
        assertNotNull(app.screen(), app.find("话题：城市更新"));
        assertNotNull(app.find("话题：夜经济"));

        app.back();
        // Back returns to the home list. There, the specials row (view type 7) has its own "view
        // all" link, and its first entry opens a detail page.
        rowOfType(7).findViewById(id("txt_view_all_sp_news")).performClick();
        app.waitFor(SpecialNewsActivity.class, 5000).settle(1500);
        assertNotNull(app.screen(), app.find("第一天：工地上的早饭"));
        app.tap("第一天：工地上的早饭").waitFor(NewsDetailActivity.class, 5000);
        assertTrue(app.top() instanceof NewsDetailActivity);
    }

    @Test
    public void aColumnNameOpensTheColumnsNewsUpToThePagingEnd() {
        openHome();
        // Tapping the source label of a row opens that column's list, with the column's title and
        // description. The "没有更多了" footer shows once paging reaches its end, and an item from
        // another column must not appear.
        rowWith("江城老街改造：留住烟火气").findViewById(id("txt_news_from")).performClick();
        app.waitFor(MoreNewsActivity.class, 5000).settle(1500);
        assertEquals("街巷故事", text("id:txt_page_title"));
        assertEquals("写给老街坊的城市笔记", text("id:txt_des"));
        assertNotNull(app.find("江城老街改造：留住烟火气"));
        assertNull(app.find("东湖区新增三处口袋公园"));
        assertNotNull(app.screen(), app.find("没有更多了"));
    }

    @Test
    public void theDailyBlockOpensTheDaysGroupedNews() {
        openHome();
        // The daily block (view type 202) opens as a whole row, not through a link inside it.
        rowOfType(202).performClick();
        app.waitFor(DailyNewsDetailActivity.class, 5000).settle(1500);
        assertEquals("要闻", text("id:txt_tag"));
        assertNotNull(app.find("江城新地铁线今日开通试运营"));
        // The first group is tagged 要闻. A swipe reveals a later item, and scrolling to the
        // adapter's last position brings the last group's 民生 tag into view.
        app.swipe("id:rv_content");
        assertNotNull(app.screen(), app.find("早高峰公交专用道延长至东湖路"));
        RecyclerView groups = (RecyclerView) app.find("id:rv_content");
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        app.settle(300);
        assertNotNull(app.screen(), app.find("民生"));
    }

    @Test
    public void aGalleryItemOpensItsImages() {
        openHome();
        rowWith("图集：荷花节开幕").performClick();
        app.waitFor(PhotosActivity.class, 5000).settle(1500);
        assertEquals("图集：荷花节开幕", text("id:txt_pics_title"));
        // txt_progress2 shows the total of 3 images, and txt_progress1 the 1-based current one.
        // After the pager moves to index 1, the current count reads "2" and the caption changes
        // with it.
        assertEquals("3", text("id:txt_progress2"));
        assertEquals("清晨的荷塘", text("id:txt_pics_content"));
        ((ViewPager) app.find("id:vp_photos")).setCurrentItem(1);
        app.settle(300);
        assertEquals("2", text("id:txt_progress1"));
        assertEquals("赏荷的游客", text("id:txt_pics_content"));
    }

    @Test
    public void theShortVideoPagerShowsTheNextVideo() {
        openHome();
        rowOfType(18).findViewById(id("txt_more_news")).performClick();
        app.waitFor(ShortVideoListActivity.class, 5000).settle(1500);
        RecyclerView grid = (RecyclerView) app.find("id:rv_more");
        // The first cell of the short-video grid opens the full-screen pager at that video.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(ShortVideoActivity.class, 5000).settle(1500);
        ViewPager pager = (ViewPager) app.find("id:vp_short_videos");
        assertEquals("小视频：雨中的骑楼", pageText(pager, "txt_video_des"));
        assertEquals("8", pageText(pager, "txt_like_count"));
        pager.setCurrentItem(1);
        app.settle(1000);
        assertEquals("小视频：面馆的第一碗面", pageText(pager, "txt_video_des"));
    }

    /** The text of a view on the pager's current page. */
    private String pageText(ViewPager pager, String name) {
        // Asking the adapter to instantiate the current position returns that page's Fragment,
        // whose view holds the named text. This relies on the adapter handing back Fragments.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(id(name))).getText().toString();
    }

    @Test
    public void theReporterLinkOfAPageListsTheReportersNews() throws Exception {
        openHome();
        app.tap("江城老街改造：留住烟火气").waitFor(NewsDetailActivity.class, 5000).settle(1000);
        // The bridge handler gets reporter id 801 and opens that reporter's screen. A swipe loads
        // a later post, and the subway item, from another author, must stay absent.
        callPage("openReporterDetail", "{\"id\":801}");
        app.waitFor(ReporterActivity.class, 5000).settle(1500);
        assertEquals("李晓", text("id:txt_reporter_name"));
        assertEquals("3 posts", text("id:txt_post_count"));
        assertNotNull(app.find("东湖区新增三处口袋公园"));
        app.swipe("id:rv_more");
        assertNotNull(app.screen(), app.find("市民热线上半年办结诉求十二万件"));
        assertNull(app.find("江城新地铁线今日开通试运营"));
    }

    /** No channel of the seed holds the leader row, so the screen opens as that row's "view all" opens it. */
    @Test
    public void theLeaderScreenListsTheLeadersNewsAndACategorysNews() {
        openHome();
        // Switching to the 要闻 channel comes before searching for the row of view type 2202, whose
        // "view all" opens the leader screen.
        app.tap("要闻").settle(1500);
        rowOfType(2202).findViewById(id("txt_view_all")).performClick();
        app.waitFor(LeaderNewsActivity.class, 5000).settle(1500);
        assertEquals("张明", text("id:txt_name"));
        app.swipe("id:rv_more");
        assertNotNull(app.screen(), app.find("张明调研防汛工作"));
        assertNotNull(app.find("张明会见来访企业代表团"));

        ((RecyclerView) app.find("id:rv_category_list")).getChildAt(1).performClick();
        app.waitFor(LeaderCategoryNewsActivity.class, 5000).settle(1500);
        assertNotNull(app.find("张明主持召开常务会议"));
    }

    /** The page asks to be read aloud; the pieces go to the speech engine in order, and leaving the page stops it. */
    @Test
    public void readingAloudSpeaksThePiecesInOrderAndLeavingThePageStopsIt() throws Exception {
        // Set before the app starts and cleared in stopBackend, so the speech steps here run at
        // this pace.
        System.setProperty("newsreader.tts.stepMs", "50");
        openHome();
        // The adapter accepts every priority and tag. It keeps only messages that start with the
        // "ready to synthesize" prefix and stores the rest of the message, the utterance id, in
        // arrival order.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                if (message.startsWith("准备开始合成，序列号：")) {
                    synthesized.add(message.substring("准备开始合成，序列号：".length()));
                }
            }
        });
        rowWith("市民热线上半年办结诉求十二万件").performClick();
        app.waitFor(NewsDetailActivity.class, 5000).settle(1000);
        assertNotNull("the audio button shows", app.find("id:img_audio"));
        // One readText call must yield utterance ids 0 to 3 in order within 2500 ms.
        callPage("readText", "{}");
        app.settle(2500);
        assertEquals(Arrays.asList("0", "1", "2", "3"), spoken());

        // A second reading starts and the page is left at once. Four ids came from the first run,
        // so a count below 8 shows the second run stopped before all four of its pieces, and no
        // ids may arrive in the next 1500 ms.
        callPage("readText", "{}");
        app.back();
        int atLeave = spoken().size();
        app.settle(1500);
        assertTrue(atLeave < 8);
        assertEquals(atLeave, spoken().size());
    }

    /** An audio item the backend serves plays through the bound player service until the app unbinds it. */
    @Test
    public void anAudioItemPlaysThroughThePlayerServiceUntilUnbound() throws Exception {
        AndroidApplication application = (AndroidApplication) RuntimeEnvironment.getApplication();
        // 2048 zero bytes stand in as the audio file. It goes through the app's own UploadFile use
        // case, run to completion by UseCaseRun.run, and the returned value becomes the item's
        // link.
        File audio = new File(application.getCacheDir(), "reading.mp3");
        Files.write(audio.toPath(), new byte[2048]);
        MediaItem item = new MediaItem();
        item.setLink(run(new UploadFile(application.getComponent().getUploadRepository(),
                application.getComponent().getPostExecutionThread()),
                UploadFile.Param.buildParam(audio.getPath(), 0, null, false)).value());
        // ShadowMediaPlayer only prepares data sources registered in advance. This one is given a
        // duration of 180000 ms and a preparation delay of 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getLink()), new ShadowMediaPlayer.MediaInfo(180000, 100));
        // Robolectric binds no service on its own: the service gets the bind as Android would deliver it.
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class).create();
        // From now on, bindService for this component hands the connection this PlayerBinder, as
        // the system would after binding.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AudioPlayerService.class), service.get().new PlayerBinder());
        List<Integer> states = new ArrayList<>();

        assertTrue(application.bindAudioService(item, (mediaItem, state) -> states.add(state)));
        // The last intent the application sent to the service is passed to onBind, so the service
        // sees the bind it would have received.
        List<Intent> bound = shadowOf(application).getAllStartedServices();
        service.get().onBind(bound.get(bound.size() - 1));
        app.settle(500);
        assertTrue(service.get().isPlayingItem(item));
        // The listener records each state the player reports. After 500 ms the service is playing
        // this item, and the latest state is STATE_STARTED.
        assertEquals(AudioPlayerService.STATE_STARTED, (int) states.get(states.size() - 1));

        application.unbindAudioService();
        // Unbinding must drop the connection and clear the application's reference to the service.
        assertTrue(shadowOf(application).getBoundServiceConnections().isEmpty());
        assertNull(application.getAudioPlayerService());
        // With its one client gone, Android destroys the service.
        service.destroy();
        assertFalse(service.get().isPlaying());
    }

    /** The utterance ids the speech engine began to synthesize, in order. */
    private List<String> spoken() {
        // A copy is returned so that assertions compare a fixed snapshot while the adapter keeps
        // appending.
        return new ArrayList<>(synthesized);
    }

    private String text(String target) {
        return ((TextView) app.find(target)).getText().toString();
    }

    /** Does what the detail page's script does: once the page has loaded, calls the named bridge handler. */
    private void callPage(String handler, String data) throws Exception {
        // BridgeWebView wraps its WebView, and getView returns the WebView whose shadow holds the
        // client and the script interfaces.
        WebView view = (WebView) ((BridgeWebView) app.find("id:web_view")).getView();
        ShadowWebView web = shadowOf(view);
        if (!pageLoaded) {
            // The bridge acts on the page-finished callback, so it is fired once with the bundled
            // page's asset URL, followed by 100 ms for the bridge to set up.
            web.getWebViewClient().onPageFinished(view, "file:///android_asset/dist/index.html");
            pageLoaded = true;
            app.settle(100);
        }
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", data);
        // Each call gets a fresh callback id, such as page_cb_3 on the third call.
        message.put("callbackId", "page_cb_" + (++calls));
        Object receiver = web.getJavascriptInterface("JsBridgeNative");
        // The receiver's class is not referenced at compile time, so send(String) is called by
        // reflection with the JSON message, as the page's script passes it.
        receiver.getClass().getMethod("send", String.class).invoke(receiver, message.toString());
        app.settle(300);
    }

    private int id(String name) {
        // Resolves an id by name in the top activity's package. getIdentifier returns 0 when no
        // such id exists.
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    /** Scrolls the home list until a row of the given show type is laid out, and returns that row. */
    private View rowOfType(int type) {
        // The list that is searched belongs to the list fragment currently shown inside the home
        // tab's NewsFragment.
        RecyclerView list = ((NewsFragment) ((MainActivity) app.top()).currentFragment()).getCurrentListFragment()
                .getView().findViewById(id("rv_news_list"));
        // Four jumps to the end, each followed by 1000 ms, give the list up to four chances to
        // append more pages before it is searched.
        for (int page = 0; page < 4; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle(1000);
        }
        // The first position of the wanted view type whose holder exists after scrolling is
        // returned. A position with no laid-out holder is skipped, and the search goes on to later
        // positions.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                list.scrollToPosition(i);
                app.settle(300);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    return holder.itemView;
                }
            }
        }
        // The screen dump is part of the failure message, to show what the list held.
        throw new IllegalStateException("no row of type " + type + "\n" + app.screen());
    }

    /** Scrolls the home list until the title shows, and returns its row. */
    private View rowWith(String title) {
        // Uses the first rv_news_list that find returns, then advances one position at a time,
        // with 100 ms each, until the title is on screen.
        RecyclerView list = (RecyclerView) app.find("id:rv_news_list");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle(100);
            View found = app.find(title);
            if (found != null) {
                View row = found;
                // Climbs from the title view to the list's direct child, which is the row itself.
                // This requires the found view to sit inside this list.
                while (row.getParent() != list) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new IllegalStateException("no row " + title + "\n" + app.screen());
    }

    /** From the app's start past the first-launch dialogs to the home list. */
    private void openHome() {
        app.launch();
        app.tap("id:bt_agree").waitFor(GuidePageActivity.class, 8000);
        ((ViewPager) app.find("id:vp_guide")).setCurrentItem(2);
        app.settle(200).tap("id:img_guide").waitFor(MainActivity.class, 5000).settle(1500);
        // The update dialog and the popup are each dismissed only when present, so this works
        // whether or not the backend offers an update.
        if (app.find("id:bt_update_later") != null) {
            app.tap("id:bt_update_later");
        }
        if (app.find("id:img_close") != null) {
            app.tap("id:img_close");
        }
    }
}
