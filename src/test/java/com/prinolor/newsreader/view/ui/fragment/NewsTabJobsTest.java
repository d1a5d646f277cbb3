/*
 * Tests the home screen from a true first launch against the local backend: channel tabs, paged
 * lists with a footer and a cache fallback, the start-up popup, the channel drawer, the
 * location-based city channel, and the culture and services tabs. No settings are written
 * beforehand, so toMain has to pass the privacy notice and the guide. The helpers read the current
 * NewsFragment and its list, gather all visible texts, scroll lists to load further pages, and
 * switch off connectivity through the Robolectric shadow.
 */
package com.prinolor.newsreader.view.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.view.ui.adapter.GovServiceAdapter;
import com.prinolor.newsreader.view.ui.activity.GuidePageActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home channel tabs and lists, the drawer, the city channel, the popup, culture and services. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobsTest {

    private AppDriver app;

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        // Location properties that some tests set are cleared so a later test starts with no
        // location fix.
        System.clearProperty("newsreader.location.lat");
        System.clearProperty("newsreader.location.lng");
        app.stop();
    }

    /** From the first launch past the privacy notice and the guide to the home tab, the update dialog put off. */
    private void toMain() {
        // Agreeing to the privacy notice leads to the guide. Jumping the pager to page 2 brings up
        // the button that enters the app.
        app.launch().tap("id:bt_agree").waitFor(GuidePageActivity.class, 8000);
        ((ViewPager) app.find("id:vp_guide")).setCurrentItem(2);
        app.settle(200).tap("id:img_guide").waitFor(MainActivity.class, 5000).settle(1500);
        // The update dialog is dismissed at most once here, unlike the loop in the other test
        // classes.
        if (app.find("id:bt_update_later") != null) {
            app.tap("id:bt_update_later");
        }
    }

    private NewsFragment news() {
        // Valid only while MainActivity is on top with the home tab selected; otherwise the casts
        // fail.
        return (NewsFragment) ((MainActivity) app.top()).currentFragment();
    }

    private List<String> tabTitles() {
        SlidingTabLayout tabs = (SlidingTabLayout) app.find("id:tab_layout");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        return titles;
    }

    /** The texts of the rows a list shows. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only non-empty TextViews are kept, depth-first, so blank labels do not show up in the
        // lists compared.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls a list to its end, as a user's fling does, and lets the next page come. */
    private void scrollToEnd(RecyclerView list) {
        // Jumping to the last item makes the list ask for the next page; 800 ms gives that request
        // time to arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(800);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void homeTabsShowTheChannelsAndTheListRefreshesPagesToItsEndAndComesFromTheCacheOffline() {
        toMain();
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "本地"), tabTitles());
        // the backgrounds that the backend's config names: the toolbar's and the tab bar's pictures
        assertNotNull("the toolbar's picture", ((ImageView) app.find("id:img_toolbar_bg")).getDrawable());
        assertNotNull("the tab bar's picture", ((ImageView) ((ViewGroup) app.find("id:bottom_nav_bar")).getChildAt(0)).getDrawable());

        NewsListFragment list = news().getCurrentListFragment();
        RecyclerView rows = list.getView().findViewById(com.prinolor.newsreader.R.id.rv_news_list);
        assertTrue(texts(rows).toString(), texts(rows).contains("江城老街改造：留住烟火气"));
        assertTrue("the banner", texts(rows).contains("江城新地铁线今日开通试运营"));
        TextView tip = list.getView().findViewById(com.prinolor.newsreader.R.id.tip_view);
        assertEquals("You are up to date", tip.getText().toString());

        // tapping the home tab again goes back to the top and refreshes, with the tip
        tip.setText("");
        app.tap("id:nav_home").settle(1000);
        assertEquals("You are up to date", tip.getText().toString());
        // The first page's size is noted so the next scroll can be shown to have added rows.
        int firstPage = list.getAdapter().getData().size();

        scrollToEnd(rows);
        assertTrue("a second page", list.getAdapter().getData().size() > firstPage);
        // Four more scrolls are expected to use up the backend's pages, so the end-of-list footer
        // appears.
        for (int i = 0; i < 4; i++) {
            scrollToEnd(rows);
        }
        assertTrue(texts(rows).toString(), texts(rows).contains("没有更多了"));

        // the backend gone and the device offline: the next start shows page 1 from the cache
        app.backend().stop();
        goOffline();
        app.launch().waitFor(MainActivity.class, 8000).settle(1500);
        list = news().getCurrentListFragment();
        rows = list.getView().findViewById(com.prinolor.newsreader.R.id.rv_news_list);
        assertTrue(texts(rows).toString(), texts(rows).contains("江城老街改造：留住烟火气"));
        tip = list.getView().findViewById(com.prinolor.newsreader.R.id.tip_view);
        assertEquals("Network error", tip.getText().toString());
    }

    @Test
    public void aPageThatFailsOnlineKeepsTheRowsAndOffersARetry() {
        toMain();
        RecyclerView rows = news().getCurrentListFragment().getView().findViewById(com.prinolor.newsreader.R.id.rv_news_list);
        int shown = news().getCurrentListFragment().getAdapter().getData().size();
        // The device stays online while the backend is down, so the failed page leaves the rows as
        // they were and the footer offers a retry.
        app.backend().stop();
        scrollToEnd(rows);
        assertEquals(shown, news().getCurrentListFragment().getAdapter().getData().size());
        assertTrue(texts(rows).toString(), texts(rows).contains("加载失败，请点我重试"));
    }

    @Test
    public void popupShowsOnceAndItsTapOpensTheItem() {
        toMain();
        assertNotNull("popup on the first start", app.find("id:img_popup"));
        app.tap("id:img_popup").waitFor(NewsDetailActivity.class, 5000);
        assertTrue(app.top() instanceof NewsDetailActivity);
        // The tapped item reaches NewsDetailActivity as the serializable "DATA" extra, and its
        // link points at the backend.
        ListItem item = (ListItem) app.top().getIntent().getSerializableExtra("DATA");
        assertEquals(app.backend().getBaseUrl() + "/h5/news/1017", item.getLink());

        // A second launch in the same test must not show the popup again.
        app.launch().waitFor(MainActivity.class, 8000).settle(1500);
        assertNull("no popup the second time", app.find("id:img_popup"));
    }

    @Test
    public void drawerListsTheChannelsAndATapOpensThatChannel() {
        toMain();
        // The popup from the first start is closed first, and then the more-columns button opens
        // the drawer.
        app.tap("id:img_close").tap("id:img_more_column").settle(1000);
        View grid = app.find("id:rv_channels");
        assertNotNull("the drawer slid in\n" + app.screen(), grid);
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "本地"), texts(grid));
        List<String> columns = texts(app.find("id:tab_column"));
        assertTrue(columns.toString(), columns.contains("江城观察"));

        ((ViewGroup) grid).getChildAt(2).performClick();
        app.settle(500);
        assertEquals(2, news().getCurrentPosition());
        assertEquals("视频", news().getCurrentChannel().getChannelName());
    }

    @Test
    public void aLocationFixTurnsTheLocalTabIntoTheNearestCityChannel() {
        // The properties are set before launch so the app gets this location fix as it starts.
        System.setProperty("newsreader.location.lat", "29.51");
        System.setProperty("newsreader.location.lng", "112.88");
        toMain();
        app.tap("id:img_close").tap("本地").settle(1500);

        // The fourth tab takes the name of the nearest city, and its channel id becomes 5101.
        assertEquals(Arrays.asList("推荐", "要闻", "视频", "河口"), tabTitles());
        assertEquals(5101, news().getCurrentChannel().getChannelId());

        // back on 推荐, a swipe scrolls the list on the screen, not one on the pager's other pages
        app.tap("推荐").settle(1000).swipe("id:rv_news_list");
        RecyclerView shown = news().getCurrentListFragment().getView().findViewById(com.prinolor.newsreader.R.id.rv_news_list);
        assertEquals("推荐", news().getCurrentChannel().getChannelName());
        assertTrue("the list on the screen scrolled", shown.computeVerticalScrollOffset() > 0);
        NewsReaderConfig config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        // The city channel is kept in the config and also registered as a JPush tag.
        assertEquals(5101, config.lastLocationChannelId);
        assertEquals("河口", config.cityName);
        assertTrue(JPushInterface.getTags().contains("河口"));
    }

    @Test
    public void cultureTabListsChannel3027AndServicesTabListsTheBackendsServices() {
        toMain();
        app.tap("id:img_close").tap("id:nav_culture").settle(1500);
        List<String> culture = texts(app.find("id:rv_culture_list"));
        assertTrue(culture.toString(), culture.contains("非遗：油纸伞的七十二道工序"));
        // The culture list must not contain the home channel's rows.
        assertFalse(culture.contains("江城老街改造：留住烟火气"));

        app.tap("id:nav_gov").settle(1500);
        RecyclerView gov = (RecyclerView) app.find("id:rv_gov_list");
        assertTrue(texts(gov).contains("我要咨询"));
        List<String> services = new ArrayList<>();
        // Titles are read from the adapter's data, not from the screen, so rows scrolled out of
        // view still count.
        for (GovernmentServiceItem service : ((GovServiceAdapter) gov.getAdapter()).getData()) {
            services.add(service.getTitle());
        }
        assertEquals(Arrays.asList("公积金", "社保", "违章查询", "户籍办理", "水电缴费"), services);
        // Tapping the tab again reloads the services in place, and the list can be pulled again.
        app.tap("id:nav_gov").settle(1500);
        // A reload in place must leave exactly 5 services, with no duplicates added.
        assertEquals(5, ((GovServiceAdapter) gov.getAdapter()).getData().size());
        assertTrue(app.find("id:srt_refresh").isEnabled());
        // The second row is clicked through its view holder, which opens the service's page in
        // NewsDetailActivity.
        gov.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.waitFor(NewsDetailActivity.class, 5000);
        ListItem item = (ListItem) app.top().getIntent().getSerializableExtra("DATA");
        assertEquals(app.backend().getBaseUrl() + "/h5/gov/fund", item.getLink());
    }
}
