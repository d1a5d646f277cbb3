/*
 * Runs the news home screen, which has a toolbar, a rotating search hint, a tab strip and a pager
 * with one list page per channel. initViews first shows the toolbar settings and channel list
 * cached as JSON in NewsReaderConfig. It then asks the injected ChannelPresenter for fresh
 * channels, columns, keywords and the last location channel, and the results come back through
 * view callbacks such as renderRecommendedChannels, renderTags and showCityChannel. A location
 * result that should change the type-5 channel is posted as bus event 103, which onBusEvent
 * applies to the tabs and saves back to the config. The presenters must be injected by initData
 * before initViews runs.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.ToolBarConfig;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.di.NewsFragmentComponent;
import com.prinolor.newsreader.mvp.view.ChannelListView;
import com.prinolor.newsreader.mvp.view.CityChannelView;
import com.prinolor.newsreader.mvp.view.HomeConfigView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.presenter.ChannelPresenter;
import com.prinolor.newsreader.presenter.HomePresenter;
import com.prinolor.newsreader.push.PushChannelManager;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.adapter.NewsListPagerAdapter;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollHelper;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollTextView;
import com.prinolor.newsreader.view.ui.widget.NoAnimationViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements the three presenter view interfaces, so this one fragment receives channel,
 * home-config and city-channel results.
 */
public class NewsFragment extends BaseFragment implements ChannelListView, HomeConfigView, CityChannelView {
    public static String fragmentTag;
    @Inject
    ChannelPresenter presenter;
    @Inject
    HomePresenter subPresenter;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabs;
    @BindView(R.id.toolbar)
    View toolBar;
    @BindView(R.id.vp_news)
    NoAnimationViewPager vpNews;
    @BindView(R.id.avs_text)
    AutoVerticalScrollTextView avsText;
    @BindView(R.id.lay_search)
    View laySearch;
    @BindView(R.id.lay_post)
    View layPost;
    @BindView(R.id.img_toolbar_bg)
    ImageView imgToolbarBg;
    @BindView(R.id.img_post)
    ImageView imgAdd;
    @BindView(R.id.img_more_column)
    ImageView imgMoreColumn;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.lay_main_toolbar)
    View layToolbar;

    /**
     * Channels currently shown, in tab order. Tab i and page i both refer to channels.get(i),
     * which onBusEvent and selectChannel rely on.
     */
    private List<Channel> channels;
    private NewsListPagerAdapter pagerAdapter;
    private MainActivity mainActivity;
    private ToolBarConfig toolBarConfig;
    private ObjectAnimator[] animators;
    /**
     * Kept so that renderTags and onDestroyView can stop the running hint rotation.
     */
    private AutoVerticalScrollHelper scrollTextController;
    private int fragmentId;
    /**
     * Location result waiting for the user's answer in the location-change dialog. It is set in
     * showCityChannel and cleared by either dialog button.
     */
    private CityChannel pendingCityChannel;
    /**
     * Kept so that showChannels can remove the previous listener before adding a new one. Without
     * that, every reload would stack another listener and each page change would be tracked once
     * per stacked listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean initialized = true;


    /**
     * The ID argument 2 is read back in initViews as fragmentId and passed to every loadChannels
     * call.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("ID", 2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        // Toolbar settings are parsed before updateToolbar runs. When none are cached,
        // updateToolbar falls back to the bundled background.
        if (!TextUtils.isEmpty(config.toolbarConfig)) {
            toolBarConfig = GsonProvider.getGson().fromJson(config.toolbarConfig, ToolBarConfig.class);
        }
        fragmentId = getArguments().getInt("ID");
        // Tabs stay invisible until showChannels runs, either from the cached list below or from a
        // presenter result.
        tabs.setVisibility(View.INVISIBLE);
        updateToolbar();
        if (getActivity() != null) {
            mainActivity.onLoadComplete();
        }
        // The view is set before the loads so that their results have a target.
        presenter.setChannelView(this);
        presenter.loadChannels(fragmentId);
        presenter.loadColumns();
        presenter.loadSearchKeywords();
        // Popup info is requested half a second after setup. The disposable is registered with the
        // fragment's others, so it is dropped with them.
        addDisposable(Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(this::onDelayedLoad));
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens one screen.
        addDisposable(RxView.clicks(laySearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSearchClick));
        addDisposable(RxView.clicks(layPost).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPostClick));
        addDisposable(RxView.clicks(imgMoreColumn).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onColumnMoreClick));

        // Cached channels are shown at once, before any network result, so the pager appears
        // without waiting.
        if (!TextUtils.isEmpty(config.channelsData)) {
            channels = GsonProvider.fromJsonList(config.channelsData, new TypeToken<List<Channel>>() {
            });
            showChannels(channels);
        }
        // The city view is attached before the request is made, so the result is routed to
        // showCityChannel.
        presenter.setCityChannelView(this);
        presenter.loadLastLocationChannel(); //启动程序上次位置频道信息
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * Fills presenter and subPresenter. When the activity has no component they stay null, and
     * initViews and onDestroyView would fail on them.
     */
    @Override
    void initData() {
        NewsFragmentComponent component = mainActivity.getMainComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    void onBusEvent(BusEvent event) {
        switch (event.getCode()) {
            // Code 10 reloads channels and keywords only while no tabs exist, so a strip that is
            // already filled is left alone.
            case 10:
                Logger.d("received EVENT_REFRESH_TAB");
                if (tabs.getTabCount() <= 0) {
                    presenter.loadChannels(fragmentId);
                    presenter.loadSearchKeywords();
                }
                break;
            case 103:
                // Code 103 carries a CityChannel. Without a channel list there is nothing to
                // rename or save.
                CityChannel cityChannel = (CityChannel) event.getData();
                NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
                if (channels == null) {
                    break;
                }
                // Each type-5 channel takes the city's id and name, and the tab title at the same
                // index is updated. This works because the tabs were built from this same list.
                for (int i = 0; i < channels.size(); i++) {
                    Channel channel = channels.get(i);
                    if (channels.get(i).getType() == 5) {
                        channel.setChannelName(cityChannel.getChannelName());
                        channel.setChannelId(cityChannel.getChannelId());
                        tabs.getTitleView(i).setText(channel.getChannelName());
                        mainActivity.pushCityToChannels(cityChannel);
                    }
                }
                // The whole list is saved back as JSON, so the next initViews restores the renamed
                // city channel.
                config.channelsData = GsonProvider.toJsonList(channels, new TypeToken<List<Channel>>() {
                });
                config.saveToPreferences();
                break;
            default:
                break;
        }
    }


    /**
     * Makes the strip visible, adjusts the list, wires the selection listeners, then builds or
     * refreshes the pager. A null or empty list only makes the strip visible. Both listeners
     * capture this list, so the positions they receive index into it.
     */
    private void showChannels(List<Channel> list) {

        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        tabs.setVisibility(View.VISIBLE);
        if (list == null || list.size() <= 0) {
            return;
        }
        // The list passed in is changed in place. Removing the channel with id 3027 ends the walk,
        // so channels after it keep their values.
        Iterator<Channel> it = list.iterator();
        while (it.hasNext()) {
            Channel channel = it.next();
            if (channel.getChannelId() == 3027) {
                it.remove();
                break;
            } else {
                if (channel.getType() == 5) {
                    // A type-5 id that matches none of the default, last located or last selected
                    // ids is recorded and saved as the new default location channel.
                    if (config.defaultLocationChannelId != channel.getChannelId()
                            && channel.getChannelId() != config.lastLocationChannelId
                            && channel.getChannelId() != config.lastSelectCityChannelId) {
                        config.defaultLocationChannelId = channel.getChannelId();
                        config.defaultLocationChannelName = channel.getChannelName();
                        config.saveToPreferences();
                    }
                    // The located city is applied first and a selected city after it, so the
                    // selection wins. With lastLocationChannelId 12 and lastSelectCityChannelId
                    // 40, the channel ends with id 40.
                    if (config.lastLocationChannelId > 0) {
                        channel.setChannelId(config.lastLocationChannelId);
                        channel.setChannelName(config.lastLocationChannelName);
                    }
                    if (config.lastSelectCityChannelId > 0) { //用户选择了其它城市频道
                        channel.setChannelId(config.lastSelectCityChannelId);
                        channel.setChannelName(config.lastSelectChannelName);
                    }
                }
            }
        }

        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping the type-5 tab opens permission settings through the activity. Every tap
                // resizes the titles and logs the channel name and id.
                if (list.get(position).getType() == 5) {
                    mainActivity.openPermissionSettings();
                }
                highlightTab(tabs, position);
                mainActivity.trackEventLabelDuration("channel", list.get(position).getChannelName(),
                        (long) list.get(position).getChannelId());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        if (pageChangeListener != null) {
            vpNews.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same handling as a tab tap, so swiping and tapping are tracked alike.
                if (list.get(position).getType() == 5) {
                    mainActivity.openPermissionSettings();
                }
                highlightTab(tabs, position);
                mainActivity.trackEventLabelDuration("channel", list.get(position).getChannelName(),
                        (long) list.get(position).getChannelId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpNews.addOnPageChangeListener(pageChangeListener);

        // The first call builds the adapter, keeps two pages on each side of the current one, and
        // binds the tab titles to the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsListPagerAdapter(getChildFragmentManager(), list);
            vpNews.setAdapter(pagerAdapter);
            vpNews.setOffscreenPageLimit(2);
            tabs.setViewPager(vpNews, pagerAdapter.getChannelNames());
            selectInitialTab(list);
            if (mainActivity != null) {
                mainActivity.renderSelectedChannels(list);
            }
            channels = list;
        } else if (!Arrays.equals(list.toArray(new Channel[0]), channels.toArray(new Channel[0]))) {
            // Reached only when the new list differs element by element from channels under
            // Channel.equals. An equal list leaves the pages and the current tab as they are.
            pagerAdapter.setData(list);
            tabs.setViewPager(vpNews, pagerAdapter.getChannelNames());
            selectInitialTab(list);
            if (mainActivity != null) {
                mainActivity.renderSelectedChannels(list);
            }
            channels = list;
        }
    }

    private void updateToolbar() {
        // Without a background URL the bundled drawable is used and the toolbar keeps its layout
        // height.
        if (toolBarConfig == null || TextUtils.isEmpty(toolBarConfig.getBg())) {
            imgToolbarBg.setBackground(getResources().getDrawable(R.drawable.bg_toolbar));
        } else {
            imgToolbarBg.setBackground(null);
            ViewGroup.LayoutParams params = toolBar.getLayoutParams();
            // A remote background makes the toolbar as tall as the status bar plus 90 dp in
            // pixels, so the image also covers the area under the status bar.
            params.height = DisplayUtils.getStatusBarHeight(getContext()) + DisplayUtils.dp2px(getContext(), 90f);
            toolBar.setLayoutParams(params);
            GlideImageLoader.getInstance().loadImageFromCache(getContext(), toolBarConfig.getBg(), imgToolbarBg);
        }

        if (toolBarConfig != null) {
            // Colors are applied only when exactly two are given: index 0 for unselected tabs and
            // index 1 for the selected tab. An unparsable string makes Color.parseColor throw
            // IllegalArgumentException, which is logged and stops any further color change in this
            // block.
            if (toolBarConfig.getTabColors() != null && toolBarConfig.getTabColors().length == 2) {
                try {
                    tabs.setTextSelectColor(Color.parseColor(toolBarConfig.getTabColors()[1]));
                    tabs.setTextUnselectColor(Color.parseColor(toolBarConfig.getTabColors()[0]));
                } catch (IllegalArgumentException e) {
                    Logger.e("unknown color" + toolBarConfig.getTabColors()[0]);
                }
            }

            if (toolBarConfig.getTabIndicatorColor() != null) {
                try {
                    tabs.setIndicatorColor(Color.parseColor(toolBarConfig.getTabIndicatorColor()));
                } catch (IllegalArgumentException e) {
                    Logger.e("unknown color" + toolBarConfig.getTabIndicatorColor());
                }
            }
            // Each icon call also passes a bundled drawable for that slot.
            GlideImageLoader.getInstance().loadImageFromCache(getContext(), toolBarConfig.getLogo(), imgLogo, R.drawable.ic_logo_main);
            GlideImageLoader.getInstance().loadImageFromCache(getContext(), toolBarConfig.getAddIcon(), imgAdd, R.drawable.ic_post_dynamic);
            GlideImageLoader.getInstance().loadImageFromCache(getContext(), toolBarConfig.getColumnIcon(), imgMoreColumn, R.drawable.ic_more_column);
        }

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        layToolbar.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
    }


    /**
     * Fired by the 500 ms timer in initViews; the result arrives in showPopWindow.
     */
    private void onDelayedLoad(Long aLong) throws Exception {
        presenter.loadPopupWindowInfo();
    }

    private void onSearchClick(Object o) throws Exception {
        Navigator.startSearchType1(getActivity());
    }

    private void onPostClick(Object o) throws Exception {
        if (isLoggedIn()) {
            Navigator.startEdit(getActivity());
        }
    }

    private void onColumnMoreClick(Object o) throws Exception {
        mainActivity.showEmptyState();
    }


    @Override
    public void renderChannelList(List<Channel> data) {
        mainActivity.renderChannels(data);
    }

    /**
     * Returns null until showChannels has built the adapter. The cast assumes every page is a
     * NewsListFragment.
     */
    public NewsListFragment getCurrentListFragment() {
        if (pagerAdapter != null) {
            return (NewsListFragment) pagerAdapter.getCurrentFragment();
        }
        return null;
    }

    /**
     * The previous helper is stopped first, so two helpers never drive avsText at once. The cast
     * needs the presenter to pass an ArrayList. Words rotate every 5000 ms in white 14 dip text.
     */
    @Override
    public void renderTags(List<String> entities) {
        if (scrollTextController != null) {
            scrollTextController.stop();
        }

        scrollTextController = new AutoVerticalScrollHelper(avsText,
                (ArrayList<String>) entities);
        scrollTextController.setIntervalMillis(5000L)
                .setTextColor(getResources().getColor(R.color.color_white))
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14)
                .start();
        scrollTextController.setItemChangedListener(null);
    }

    /**
     * Needs pagerAdapter, which is null before the first showChannels.
     */
    public Channel getCurrentChannel() {
        return pagerAdapter.getCurrentChannel();
    }

    /**
     * Returns the application context, which outlives the activity. getActivity() must be non-null
     * when this is called.
     */
    @Override
    public Context getContext2() {
        return getActivity().getApplicationContext();
    }

    /**
     * Returns 0 before the views are bound.
     */
    public int getCurrentPosition() {
        if (vpNews != null) {
            return vpNews.getCurrentItem();
        }
        return 0;
    }

    public void updateLocation(String longitude, String latitude) {
        presenter.loadChannelByLocation(longitude, latitude);
    }

    public ViewPager getViewPager() {
        return vpNews;
    }

    /**
     * Recommended channels take the same path as the cached ones.
     */
    @Override
    public void renderRecommendedChannels(List<Channel> list) {
        showChannels(list);
    }


    /**
     * The host must be a MainActivity; any other activity throws ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mainActivity = (MainActivity) activity;
    }

    /**
     * Both presenters are destroyed and the hint rotation is stopped before the base class
     * releases the view.
     */
    @Override
    public void onDestroyView() {
        presenter.destroy();
        subPresenter.destroy();
        if (scrollTextController != null) {
            scrollTextController.stop();
        }
        super.onDestroyView();
    }

    /**
     * The same event 34 without data is posted on pause and on resume, so listeners cannot tell
     * the two apart by code.
     */
    @Override
    public void onPause() {
        EventBus.getInstance().post(new BusEvent(34, null));
        super.onPause();
    }

    @Override
    public void onResume() {
        EventBus.getInstance().post(new BusEvent(34, null));
        super.onResume();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Handles a location result in two steps. First the push subscription follows the city name.
     * Then the location channel is switched now, deferred to a dialog, or reset to the default.
     */
    @Override
    public void showCityChannel(CityChannel cityChannel) {
        Logger.d("showLocationChannel status = " + cityChannel.getLastChannelStatus());
        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        // Only a new, non-empty city name changes the subscription: the old city, if any, is
        // unsubscribed, the new one is subscribed and saved, and event 104 announces it.
        if (!TextUtils.equals(config.cityName, cityChannel.getCityName()) && !TextUtils.isEmpty(cityChannel.getCityName())) {
            if (!TextUtils.isEmpty(config.cityName)) {
                PushChannelManager.getChannel().unsubscribe(config.cityName); //退订以前城市的订阅
            }
            PushChannelManager.getChannel().subscribe(cityChannel.getCityName()); //订阅新城市
            config.cityName = cityChannel.getCityName();
            config.saveToPreferences();
            EventBus.getInstance().post(new BusEvent(104, cityChannel));
        }
        // Built up front, but only the reset branch posts it.
        CityChannel defaultChannel = new CityChannel(config.defaultLocationChannelName,
                config.defaultLocationChannelId, config.defaultLocationChannelName);
        if (!TextUtils.isEmpty(cityChannel.getCityName()) && !TextUtils.isEmpty(cityChannel.getChannelName())) { //当前用户有有效的城市及频道则进行切换
            //自动化定位，用户有选择城市
            if (config.lastSelectCityChannelId > 0 && config.lastSelectCityChannelId != cityChannel.getChannelId() && cityChannel.getChannelId() > 0) {
                // When the user picked a city and the located channel has a different positive id,
                // the result is parked. The dialog opens now only if the current page is the
                // type-5 channel; otherwise showLocationChangeDialog can show it later.
                pendingCityChannel = cityChannel;
                if (getCurrentChannel().getType() == 5) { //当前页正在显示位置频道
                    showLocationChangeDialog();
                }
            } else if (config.lastSelectCityChannelId == 0) {  //自动化定位
                // With no user pick, the located channel becomes the location channel at once, and
                // event 103 makes onBusEvent rewrite the tab. If the pick equals the located id,
                // nothing changes.
                Logger.d("go to location channel");
                config.lastLocationChannelId = cityChannel.getChannelId();
                config.lastLocationChannelName = cityChannel.getChannelName();
                config.saveToPreferences();
                EventBus.getInstance().post(new BusEvent(103, cityChannel));
            }
        } else if (cityChannel.getLastChannelStatus() == 0) { //当前用户没有位置信息
            // Status 0 without a usable city clears both the located and the selected channel and
            // falls back to the default.
            Logger.d("go to default location channel");
            config.lastLocationChannelId = 0;
            config.lastLocationChannelName = null;
            config.lastSelectCityChannelId = 0;
            config.lastSelectChannelName = null;
            config.saveToPreferences();
            EventBus.getInstance().post(new BusEvent(103, defaultChannel));
        }
    }

    /**
     * When the fragment is hidden, video in the current list page is paused through its adapter.
     * Nothing happens when it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && getCurrentListFragment() != null) {
            NewsListAdapter adapter = getCurrentListFragment().getAdapter();
            if (adapter != null)
                adapter.pauseVideoForScroll(false);
        }
    }

    @Override
    public void showNetworkError() {
        dismissDialog();
    }

    /**
     * Indices past the last channel are ignored. A valid index is tracked, shown and highlighted,
     * like a tab tap but without the permission prompt.
     */
    public void selectChannel(int channelIndex) {
        if (channelIndex <= channels.size() - 1) {
            mainActivity.trackEventLabelDuration("channel", channels.get(channelIndex).getChannelName(),
                    (long) channels.get(channelIndex).getChannelId());
            vpNews.setCurrentItem(channelIndex);
            highlightTab(tabs, channelIndex);
        }
    }

    /**
     * Messages are posted as event 15 with the text, for another receiver to show.
     */
    @Override
    public void showMessage(String msg) {
        EventBus.getInstance().post(new BusEvent(15, msg));
    }

    /**
     * Confirming drops the user's city pick and adopts the pending city as the located channel,
     * then applies it through event 103.
     */
    private void onConfirmLocationChange(NewsReaderConfig config, View view) {
        config.lastSelectCityChannelId = 0;
        config.lastSelectChannelName = null;
        config.lastLocationChannelId = pendingCityChannel.getChannelId();
        config.lastLocationChannelName = pendingCityChannel.getChannelName();
        config.saveToPreferences();
        EventBus.getInstance().post(new BusEvent(103, pendingCityChannel));
        pendingCityChannel = null;
    }

    /**
     * Declining resets to the default channel only when the pending result had status 0. Otherwise
     * the tabs are left as they are.
     */
    private void onRevertLocationChange(NewsReaderConfig config, CityChannel defaultChannel, View view) {
        if (pendingCityChannel.getLastChannelStatus() == 0) {
            config.lastLocationChannelId = 0;
            config.lastLocationChannelName = null;
            config.saveToPreferences();
            EventBus.getInstance().post(new BusEvent(103, defaultChannel));
        }
        pendingCityChannel = null; //忽略消息，不撤销频道栏目
    }

    /**
     * Does nothing without a pending result. The config and the default channel are captured now
     * for the decline handler. The message fills the location_change format with the city name and
     * then the channel name.
     */
    public void showLocationChangeDialog() {
        Logger.d("showLocationChangeDlg");
        if (pendingCityChannel == null) {
            Logger.d("city channel is null");
            return;
        }
        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        CityChannel defaultChannel = new CityChannel(config.defaultLocationChannelName,
                config.defaultLocationChannelId, config.defaultLocationChannelName);
        mainActivity.showConfirmDialog(String.format(getContext().getResources().getString(R.string.location_change), pendingCityChannel.getCityName(), pendingCityChannel.getChannelName()),
                v -> onConfirmLocationChange(config, v), v -> onRevertLocationChange(config, defaultChannel, v));
    }

    /**
     * Every flagged channel moves the tab, so with several flags the last one wins. With none, the
     * tab stays where it is.
     */
    private void selectInitialTab(List<Channel> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).isSelected()) {
                tabs.setCurrentTab(i);
                highlightTab(tabs, i);
            }
        }
    }

    /**
     * The selected title gets 20 dip and all others 16 dip. Every tab is reset on each call, so a
     * previous selection shrinks back.
     */
    private void highlightTab(SlidingTabLayout tabs, int currentTabIndex) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (i == currentTabIndex) {
                tabs.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            } else {
                tabs.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    /**
     * The activity receives the config only when it has toolbar settings. The toolbar is then
     * redrawn from this fragment's toolBarConfig field.
     */
    @Override
    public void showHomeConfig(HomeConfig homeConfig) {
        if (homeConfig.getToolBarConfig() != null) {
            mainActivity.applyHomeConfig(homeConfig);
        }
        updateToolbar();
    }

    /**
     * Shows the popup on the activity's fragment manager under the tag popupFragment.
     */
    @Override
    public void showPopWindow(PopWindowInfo popWindowInfo) {
        Logger.d("popWindowInfo is ready");
        PopupWindowFragment popupWindowFragment = PopupWindowFragment.newInstance(popWindowInfo);
        popupWindowFragment.show(getActivityFragmentManager(), "popupFragment");
    }
}
