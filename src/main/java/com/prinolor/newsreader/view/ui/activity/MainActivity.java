/*
 * Hosts the app's main screen: five bottom-navigation tabs shown in a pager that cannot be swiped,
 * a channel-picker drawer beside the home tab, the in-app update download, push-token registration
 * and a one-time location fix. initViews reads cached settings from NewsReaderConfig, builds the
 * injected presenters and components, and sets up the bottom bar and drawer, in that order. It
 * then starts the update check and the push polling. The pager adapter calls getSize and
 * getFragment, which create each tab fragment lazily and cache it. Update progress flows from
 * ApkDownloader through onProgress, onProgress2 and ProgressHandler into downloadingDialog until
 * onFinished clears it, and navBarConfig drives the tab icons, labels and colors wherever they are
 * redrawn.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NavBarConfig;
import com.prinolor.newsreader.domain.ToolBarConfig;
import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.CommunityComponent;
import com.prinolor.newsreader.di.CommunityComponent2;
import com.prinolor.newsreader.di.ListComponent;
import com.prinolor.newsreader.di.MainSettingInjector;
import com.prinolor.newsreader.di.MyZoneComponent;
import com.prinolor.newsreader.di.MyZoneComponent2;
import com.prinolor.newsreader.di.NewsFragmentComponent;
import com.prinolor.newsreader.di.NewsFragmentComponent2;
import com.prinolor.newsreader.di.NewsListComponent;
import com.prinolor.newsreader.di.factory.ChannelModule;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PushInfoModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsModule;
import com.prinolor.newsreader.di.factory.UpdateModule;
import com.prinolor.newsreader.mvp.view.ChannelView;
import com.prinolor.newsreader.mvp.view.FragmentProvider;
import com.prinolor.newsreader.mvp.view.UpdateView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.RegisterPushPresenter;
import com.prinolor.newsreader.presenter.UpdateVersionPresenter;
import com.prinolor.newsreader.push.PushChannelManager;
import com.prinolor.newsreader.service.UpdateService;
import com.prinolor.newsreader.util.ApkDownloader;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.util.RootUtils;
import com.prinolor.newsreader.view.ui.adapter.FragmentProviderPagerAdapter;
import com.prinolor.newsreader.view.ui.fragment.ChannelSelectFragment;
import com.prinolor.newsreader.view.ui.fragment.ChooseReportTypeFragment;
import com.prinolor.newsreader.view.ui.fragment.CommonDialogFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityFragment;
import com.prinolor.newsreader.view.ui.fragment.CultureFragment;
import com.prinolor.newsreader.view.ui.fragment.GovServiceFragment;
import com.prinolor.newsreader.view.ui.fragment.MyZoneFragment;
import com.prinolor.newsreader.view.ui.fragment.NewsFragment;
import com.prinolor.newsreader.view.ui.widget.CustomCircleProgressBar;
import com.prinolor.newsreader.view.ui.widget.FloatButton;
import com.prinolor.newsreader.view.ui.widget.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.logger.Logger;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates MainActivityPermissions from this annotation;
 * openPermissionSettings and onRequestPermissionsResult go through that helper so startLocation
 * runs only once location access is granted.
 */
@RuntimePermissions
public class MainActivity extends BaseStatisticActivity implements HasComponent<NewsListComponent>, UpdateView,
        UpdateService.UpdateListener, ChannelView, FragmentProvider, ApkDownloader.DownloadListener {

    private WeakReference<MainActivity> activityRef = new WeakReference<>(this);

    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity,
     * which is the main thread, so the progress messages, the delayed prompt and the delayed exit
     * all run there.
     */
    private Handler progressHandler = new ProgressHandler(this);

    /**
     * Defaults to true and is replaced in initViews only when a toolbar config is stored;
     * setupBottomNav and the home tab apply it, while the other tabs use fixed values.
     */
    private boolean darkStatusBar = true;

    /**
     * Remote bottom-bar settings; while null, refreshNavIcons uses the bundled icons, tintNavItems
     * keeps the default label colors and no background image is loaded.
     */
    private NavBarConfig navBarConfig;

    @BindView(R.id.bottom_nav_bar)
    BottomNavigationView bottomNavBar;
    @Inject
    UpdateVersionPresenter presenter;
    @Inject RegisterPushPresenter statPresenter;

    /**
     * Set only when the exit snackbar is shown, so a second back press within 2000 ms of it exits
     * the app.
     */
    private long lastBackPressTime;

    /**
     * Holds the community component built in initComponents and returned by getCommunityComponent.
     */
    private CommunityComponent appComponent;

    /**
     * Holds the my-zone component built in initComponents and returned by getDialogComponent.
     */
    private MyZoneComponent dialogComponent;

    /**
     * Holds the news-fragment component built in initComponents and returned by getMainComponent.
     */
    private NewsFragmentComponent mainComponent;

    /**
     * Holds the list component built in initComponents and returned through getComponent for
     * HasComponent.
     */
    private NewsListComponent presenterComponent;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.view_root)
    View layRoot;

    private ChooseReportTypeFragment reportTypeFragment;

    /**
     * Assigned only when getFragment(0) first creates the home tab, so it is null until the pager
     * asks for that page; most callers check it first.
     */
    private NewsFragment newsFragment;
    /**
     * Created in onLoadComplete, so it stays null until channels finish loading and the render
     * methods ignore data that arrives earlier.
     */
    private ChannelSelectFragment channelSelectFragment;

    private FragmentProviderPagerAdapter pagerAdapter;
    @BindView(R.id.vp_main)
    NoScrollViewPager viewPager;

    /**
     * Time of the last reselect of a tab, used by onNavReselected to limit refresh events to one
     * per second.
     */
    private long lastNavSelectTime;

    /**
     * Tab fragments keyed by pager index 0 to 4; each is created once and handed back on later
     * getFragment calls.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();


    /**
     * Kept so checkLoginStatus can stop the interval itself after a successful registration.
     */
    private Disposable pollingDisposable;

    /**
     * Non-null only while the download dialog exists; showDownloadingDialog sets it and onFinished
     * clears it, and the progress paths skip their work while it is null.
     */
    private CommonDialogFragment downloadingDialog;

    /**
     * Borrowed from the Application in startLocation and set back to null once the first accepted
     * fix is handled, which also tells onDestroy whether the client still needs stopping.
     */
    private LocationClient locationClient;

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity in memory.
     */
    public static class ProgressHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        public ProgressHandler(MainActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the message code that onProgress2 sends is handled; any other code is ignored.
            switch (msg.what) {
                case 4369:
                    // Both checks are needed: the activity may already be collected, and the
                    // dialog is null before the download starts or after onFinished.
                    if (activityRef.get() != null && activityRef.get().downloadingDialog != null) {
                        int progress = msg.arg1;
                        CustomCircleProgressBar prgDownloading = (CustomCircleProgressBar) activityRef.get().downloadingDialog.findView(R.id.prg_downloading);
                        prgDownloading.setProgress(progress, false);
                        // The dialog closes once progress is 99 or more; for example arg1 99 gives
                        // 100 >= 100 and closes it, while 98 gives 99 and keeps it open.
                        if (progress + 1 >= 100) {
                            // 自动退出
                            activityRef.get().downloadingDialog.dismiss();
                            // Closes this activity after the dialog when the download reports
                            // completion through this path.
                            activityRef.get().finish();
                        }
                    }
                    break;
            }
        }
    }

    private void startPolling() {
        // The first tick comes after 2 s and then one every 30 s; Observable.interval emits on
        // RxJava's computation scheduler by default, so checkLoginStatus runs off the main thread
        // with the tick count.
        pollingDisposable = Observable.interval(2, 30, TimeUnit.SECONDS).subscribe(this::checkLoginStatus);
        addDisposable(pollingDisposable);
    }

    private void tintNavItems(BottomNavigationView bottomNav) {
        // Index 1 is the menu view only because setupBottomNav inserts the background ImageView at
        // index 0; calling this before that insertion would cast the wrong child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNav.getChildAt(1);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            ImageView icon = menuView.getChildAt(i).findViewById(R.id.icon);
            TextView smallText = menuView.getChildAt(i).findViewById(R.id.smallLabel);
            TextView largeText = menuView.getChildAt(i).findViewById(R.id.largeLabel);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
            int height = 24;
            int width = 24;
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            // The centre item gets a larger 28 x 36 dp icon; all others are 24 x 24 dp.
            if (i == 2) {
                height = 36;
                width = 28;
            }
            // applyDimension turns dp into pixels; at density 3.0, 24 dp becomes 72 px and 36 dp
            // becomes 108 px.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
            // At least two colors are needed: index 0 colors idle labels and index 1 colors the
            // selected, pressed, checked and focused states.
            if (navBarConfig != null && navBarConfig.getNavItemColors() != null && navBarConfig.getNavItemColors().length >= 2) {
                // A ColorStateList takes the first state set that matches, so the empty set must
                // stay last to act as the fallback color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_focused},
                                new int[]{}
                        },
                        new int[]{
                                Color.parseColor(navBarConfig.getNavItemColors()[1]),
                                Color.parseColor(navBarConfig.getNavItemColors()[1]),
                                Color.parseColor(navBarConfig.getNavItemColors()[1]),
                                Color.parseColor(navBarConfig.getNavItemColors()[1]),
                                Color.parseColor(navBarConfig.getNavItemColors()[0])
                        }
                );
                smallText.setTextColor(colorStateList);
                largeText.setTextColor(colorStateList);
            }
            // The params are set again so the changed width and height take effect on the icon.
            icon.setLayoutParams(layoutParams);
        }
    }

    private void refreshNavIcons(int selectedIndex) {

        // 每项：{未选中, 选中}
        int[][] navIcons = new int[][]{
                {R.mipmap.ic_home_normal, R.mipmap.ic_home_pressed},
                {R.mipmap.ic_culture_normal, R.mipmap.ic_culture_pressed},
                {R.mipmap.ic_gov_normal, R.mipmap.ic_gov_pressed},
                {R.mipmap.ic_community_normal, R.mipmap.ic_community_pressed},
                {R.mipmap.ic_my_zone_normal, R.mipmap.ic_my_zone_pressed}
        };
        List<NavBarConfig.NavBarItem> navBarItems = this.navBarConfig != null ? this.navBarConfig.getNavItems() : null;
        // Remote icons and labels are used only when the config has exactly one entry per menu
        // item; any other count falls back to the bundled icons for every item.
        if (navBarItems != null && navBarItems.size() == bottomNavBar.getMenu().size()) {
            for (int i = 0; i < bottomNavBar.getMenu().size(); i++) {
                final MenuItem item = bottomNavBar.getMenu().getItem(i);
                if (i == selectedIndex) {
                    // The image loads asynchronously and the icon is swapped in the callback; on
                    // failure the item keeps whatever icon it already had.
                    GlideImageLoader.getInstance().loadImageFromCache(getApplicationContext(),
                            navBarItems.get(i).getIcons()[1], new GlideImageLoader.ImageCallback<Drawable>() {
                        @Override
                        public void onResourceReady2(Drawable resource) {
                            item.setIcon(resource);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                } else {
                    GlideImageLoader.getInstance().loadImageFromCache(getApplicationContext(),
                            navBarItems.get(i).getIcons()[0], new GlideImageLoader.ImageCallback<Drawable>() {
                        @Override
                        public void onResourceReady2(Drawable resource) {
                            item.setIcon(resource);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                }
                // The centre item keeps the title from the menu resource, and only the other items
                // take the configured text.
                if (i != 2) {
                    item.setTitle(navBarItems.get(i).getText());
                }
            }
        } else {
            // The fallback indexes navIcons by menu position, so it expects no more than five menu
            // items.
            for (int i = 0; i < bottomNavBar.getMenu().size(); i++) {
                MenuItem item = bottomNavBar.getMenu().getItem(i);
                if (i == selectedIndex) {
                    item.setIcon(navIcons[i][1]);
                } else {
                    item.setIcon(navIcons[i][0]);
                }
            }
        }
    }

    /**
     * Only the item at pos is touched. The dot layout is inflated the first time it must show, and
     * later calls just toggle it between VISIBLE and INVISIBLE, which is what isNavDotShown tests.
     */
    private void setNavDotVisible(int pos, boolean visible) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavBar.getChildAt(1);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            if (i == pos) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                View dotView = item.findViewById(R.id.view_dot);
                // With no dot yet and visible false, nothing is inflated and the item stays as it
                // is.
                if (dotView == null && visible) {
                    item.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.lay_view_dot, item, false));
                } else if (dotView != null) {
                    dotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment.Builder().setLayout(R.layout.lay_update)
                .setModel(true)
                .setShowPos(0).addOption(R.id.txt_new_version, updateInfo.getVersionName())
                .addOption(R.id.txt_update_content, updateInfo.getUpdateContent())
                .addOption(R.id.bt_update_now, R.string.update_now)
                .addOption(R.id.bt_update_later, updateInfo.isForce() ? R.string.exit : R.string.update_later)
                .build();
        dialogFragment.show(getSupportFragmentManager(), "updateDlg");
        // Clicks are routed to handleUpdateDialogClick together with this dialog and the update
        // info so the handler can dismiss it.
        dialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleUpdateDialogClick(dialogFragment, updateInfo, view);
            }

        });
    }

    private void showDownloadingDialog() {
        // A second call while a download dialog exists does nothing, so only one progress dialog
        // is ever shown.
        if (downloadingDialog == null) {
            CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder()
                    .setLayout(R.layout.lay_downloading_new_version)
                    .setModel(true).setShowPos(0).addOption(R.id.prg_downloading, 0)
                    .addOption(R.id.txt_prompt, R.string.downloading_prompt);
            downloadingDialog = builder.build();
            downloadingDialog.show(getSupportFragmentManager(), "downloadingDlgFrg");
            // DialogFragment.show commits its transaction asynchronously, so the prompt lookup is
            // delayed 100 ms to run after the dialog is shown.
            progressHandler.postDelayed(this::showDownloadPrompt, 100);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    private void setupDrawer() {
        View popupContainer = findViewById(R.id.lay_popup_container);
        ViewGroup.LayoutParams layoutParams = popupContainer.getLayoutParams();
        // The drawer content is made as wide as the screen.
        layoutParams.width = DisplayUtils.getScreenSize(getApplicationContext()).x;
        popupContainer.setLayoutParams(layoutParams);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // On every slide the picker is synced to the news tab's current channel, so the
                // drawer opens with the right channel marked.
                if (channelSelectFragment != null && newsFragment != null) {
                    channelSelectFragment.selectChannel(newsFragment.getCurrentPosition());
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initComponents() {
        // Injects presenter and statPresenter into this activity; initViews uses both right after
        // this returns.
        MainSettingInjector.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .updateModule(new UpdateModule())
                .pushInfoModule(new PushInfoModule())
                .build().injectMainActivity(this);
        // Each builder gets its own createActivityModule result; the four components built here
        // are only stored and exposed through the getters below.
        mainComponent = NewsFragmentComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .channelModule(new ChannelModule())
                .searchKeywordsModule(new SearchKeywordsModule())
                .build();
        presenterComponent = ListComponent.builder().appComponent(getAppComponent())
                .articleModule(new NewsModule())
                .readModule(new ReadListUseCaseModule())
                .build();
        appComponent = CommunityComponent2.builder().appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .communityNewsUseCaseModule(new CommunityNewsUseCaseModule())
                .build();
        dialogComponent = MyZoneComponent2.builder().appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .communityZoneUseCaseModule(new CommunityZoneUseCaseModule())
                .build();
    }

    private void setupBottomNav() {
        // 背景图片
        if (!(bottomNavBar.getChildAt(0) instanceof ImageView)) {
            ImageView imageView = new ImageView(getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = DisplayUtils.dpToPx(getApplicationContext(), 15);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getApplicationContext(), 15);
            layoutParams.topMargin = DisplayUtils.dpToPx(getApplicationContext(), 4);
            layoutParams.bottomMargin = DisplayUtils.dpToPx(getApplicationContext(), 8);
            imageView.setLayoutParams(layoutParams);
            // 拉伸图片填满整个 ImageView
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            // Inserting at index 0 draws the image behind the menu and moves the menu view to
            // index 1, which tintNavItems, setNavDotVisible and isNavDotShown rely on.
            bottomNavBar.addView(imageView, 0);
            if (navBarConfig != null && !TextUtils.isEmpty(navBarConfig.getBg())) {
                GlideImageLoader.getInstance().displayOrgImage(getApplicationContext(), navBarConfig.getBg(), imageView);
            }
        }
        tintNavItems(bottomNavBar);
        pagerAdapter = new FragmentProviderPagerAdapter(getSupportFragmentManager(), MainActivity.this);
        viewPager.setNoScroll(true);
        viewPager.setDisableScrollEffect(true);
        // With a limit of 5 the pager keeps all five tabs alive once created instead of destroying
        // them when off screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        bottomNavBar.setOnNavigationItemReselectedListener(this::onNavReselected);
        bottomNavBar.setItemIconTintList(null); //让底栏icon色彩显示本身的颜色
        ImmersionBar.with(this).titleBar(R.id.view_root)
                .statusBarDarkFont(darkStatusBar).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
        // 加载导航按钮
        refreshNavIcons(0);
        bottomNavBar.setOnNavigationItemSelectedListener(this::onNavSelected);
    }

    private void onNavReselected(MenuItem item) {
        // The timestamp is updated on every reselect, so repeated taps keep suppressing the event:
        // taps at 0, 800 and 1600 ms post only at 0, because 800 and 1600 are each under 1000 ms
        // after the previous tap.
        trackEventLabel("bottom", item.getTitle().toString());
        if (Calendar.getInstance().getTimeInMillis() - lastNavSelectTime >= 1000) {
            Logger.d("post EVENT_REFRESH_TAB event");
            // Posts bus event 10 with the menu item id, which the log labels a refresh-tab event.
            EventBus.getInstance().post(new BusEvent(10, item.getItemId()));
        }
        lastNavSelectTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Each known item sets the status bar font, locks or unlocks the drawer, redraws icons and
     * moves the pager to the same index; returning true marks the item selected, and unknown ids
     * return false so the selection is refused.
     */
    private boolean onNavSelected(MenuItem item) {
        trackEventLabel("bottom", item.getTitle().toString());
        switch (item.getItemId()) {
            case R.id.nav_home:
                //darkStatusBar 由配置动态决定
                ImmersionBar.with(MainActivity.this).titleBar(R.id.view_root)
                        .statusBarDarkFont(darkStatusBar).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
                // Only the home tab unlocks the drawer; every other tab locks it closed so the
                // channel picker cannot be swiped open there.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                layRoot.setPadding(0, 0, 0, 0);
                refreshNavIcons(0);
                viewPager.setCurrentItem(0);
                return true;
            case R.id.nav_culture:
                //darkStatusBar="false"
                ImmersionBar.with(MainActivity.this).titleBar(R.id.view_root)
                        .statusBarDarkFont(false).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                layRoot.setPadding(0, 0, 0, 0);
                refreshNavIcons(1);
                viewPager.setCurrentItem(1);
                return true;
            case R.id.nav_gov:
                //darkStatusBar="false"
                ImmersionBar.with(MainActivity.this).titleBar(R.id.view_root)
                        .statusBarDarkFont(false).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                layRoot.setPadding(0, 0, 0, 0);
                refreshNavIcons(2);
                viewPager.setCurrentItem(2);
                return true;
            case R.id.nav_community:
                //darkStatusBar="true"
                ImmersionBar.with(MainActivity.this).titleBar(R.id.view_root)
                        .statusBarDarkFont(true).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                layRoot.setPadding(0, 0, 0, 0);
                refreshNavIcons(3);
                viewPager.setCurrentItem(3);
                return true;
            case R.id.nav_my_zone:
                //darkStatusBar="false"
                ImmersionBar.with(MainActivity.this).titleBar(R.id.view_root)
                        .statusBarDarkFont(false).navigationBarColor(R.color.color_white).fitsSystemWindows(false).init();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                layRoot.setPadding(0, 0, 0, 0);
                refreshNavIcons(4);
                viewPager.setCurrentItem(4);
                return true;
        }
        return false;
    }

    private void checkLoginStatus(Long cnt) throws Exception {
        // Registration waits until a push token other than "0" exists and the network is up; once
        // registration is sent, disposing the polling stops further ticks.
        if (!TextUtils.equals(PushChannelManager.getChannel().getPushToken(), "0") &&
                NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            int channel = PushChannelManager.getChannelType();
            statPresenter.registerPushInfo(channel,
                    PushChannelManager.getChannel().getPushToken());
            pollingDisposable.dispose();
        }
    }

    @Override
    public void selectChannel(int position) {
        // Moves the news tab to the chosen channel, then closes the same drawer that
        // showEmptyState opens with gravity 5.
        newsFragment.selectChannel(position);
        drawerLayout.closeDrawer(5);
    }

    private void clearDataAndExit() {
        AppUtils.sendExitAppBroadcast(getApplicationContext());
    }

    private void handleUpdateDialogClick(CommonDialogFragment dialogFragment, UpdateInfo info, View view) {
        switch (view.getId()) {
            case R.id.bt_update_now:
                dialogFragment.dismiss();
                startApkDownload(info);
                break;
            case R.id.bt_update_later:
                if (info.isForce()) {
                    showToastRes(R.string.msg_force_update);
                    dialogFragment.dismiss();
                    // For a forced update, choosing later shows a message and exits after a 1000
                    // ms delay, which gives the message time to appear.
                    progressHandler.postDelayed(() -> clearDataAndExit(), 1000);
                } else {
                    dialogFragment.dismiss();
                }
                break;
        }
    }

    private void showDownloadPrompt() {
        TextView txtPrompt = (TextView) downloadingDialog.findView(R.id.txt_prompt);
        // The download hint is revealed only when the network type is 1; for other types it stays
        // as laid out.
        if (NetworkUtils.getNetworkType(getApplicationContext()) == 1) {
            txtPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateDismissed() {

    }

    @Override
    public void showUpdate(UpdateInfo info, boolean background) {
        // Background checks never show the dialog; only a foreground check pops up the update
        // prompt.
        if (!background) {
            showUpdateDialog(info);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onFinished(boolean success) {
        if (downloadingDialog != null) {
            // dismissAllowingStateLoss avoids a failure when the download ends after the activity
            // has saved its state; setting the field to null then stops later progress updates.
            downloadingDialog.dismissAllowingStateLoss();
            downloadingDialog = null;
        }
        if (success) {
            // A successful download ends with the same exit broadcast as a double back press.
            AppUtils.sendExitAppBroadcast(getApplicationContext());
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    public CommunityComponent getCommunityComponent() {
        return appComponent;
    }

    @Override
    public void onLoadComplete() {
        // Each call creates a new picker and adds it to the drawer container; this reference then
        // feeds renderChannels and renderSelectedChannels.
        channelSelectFragment = ChannelSelectFragment.newInstance(0);
        addFragment(R.id.lay_popup_container, channelSelectFragment);
    }

    @Override
    public void onLoadFailed() {
        // Closes the drawer without animation when channel loading fails.
        drawerLayout.closeDrawer(5, false);
    }

    @Override
    public void renderChannels(List<Channel> channels) {
        if (channelSelectFragment != null) {
            channelSelectFragment.loadChannels(channels);
        }
    }

    @Override
    public NewsListComponent getComponent() {
        return presenterComponent;
    }

    @Override
    @RequiresApi(api = 26)
    public void onInstallPermissionNeeded() {
        // Opens the system screen where the user may allow this package to install apps, using
        // request code 17.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 17);
    }

    @Override
    public void onProgress(int progress) {
        if (downloadingDialog != null) {
            CustomCircleProgressBar prgDownloading = (CustomCircleProgressBar) downloadingDialog.findView(R.id.prg_downloading);
            // Zero or negative progress is ignored, so the bar never moves backwards to empty.
            if (prgDownloading != null && progress > 0) {
                prgDownloading.setProgress(progress, false);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public int getSize() {
        // The tab count comes from the menu, and it is 0 before views are bound, so the adapter
        // shows no pages then.
        if (bottomNavBar != null) {
            return bottomNavBar.getMenu().size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getFragment(int i) {
        // Fragments are created on first request and cached; an index outside 0 to 4 creates
        // nothing and returns null.
        if (fragmentCache.get(i) == null) {
            switch (i) {
                case 0:
                    // Only the home tab is also stored in newsFragment, which the drawer and
                    // location code use.
                    newsFragment = NewsFragment.newInstance();
                    fragmentCache.put(i, newsFragment);
                    break;
                case 1:
                    fragmentCache.put(i, new CultureFragment());
                    break;
                case 2:
                    fragmentCache.put(i, new GovServiceFragment());
                    break;
                case 3:
                    fragmentCache.put(i, new CommunityFragment());
                    break;
                case 4:
                    fragmentCache.put(i, new MyZoneFragment());
                    break;
            }
        }
        return fragmentCache.get(i);
    }

    /**
     * Call this through MainActivityPermissions.checkLocationPermission, which runs it
     * only after the location permissions are granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void startLocation() {
        // The client is owned by the Application; it is null there when location setup failed, and
        // then only an error is logged.
        locationClient = ((AndroidApplication) getApplication()).locationClient;
        if (locationClient != null) {
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } else {
            Logger.e("Location service is init failed");
        }
    }

    /**
     * Handles a single fix: after the first accepted location it unregisters itself and stops the
     * client.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only the four listed location type codes are accepted; a null or other result
            // returns early and leaves the client running for a later fix.
            if (bdLocation == null || (bdLocation.getLocType() != 65 &&
                    bdLocation.getLocType() != 61 &&
                    bdLocation.getLocType() != 161 &&
                    bdLocation.getLocType() != 66)) {
                return;
            }
            NewsReaderConfig config = NewsReaderConfig.getInstance(getContext2());
            Logger.d("receive location latitude = " + bdLocation.getLatitude() + " longitude = " + bdLocation.getLongitude());
            // A tag in "longitude,latitude" form overrides the fix; for example "120.1,30.2" sets
            // longtitude to "120.1" and latitude to "30.2", and any parts after the second are
            // ignored.
            if (NewsFragment.fragmentTag != null && NewsFragment.fragmentTag.contains(",")) {
                String[] items = NewsFragment.fragmentTag.split(",");
                config.longtitude = items[0];
                config.latitude = items[1];
            } else {
                config.longtitude = String.valueOf(bdLocation.getLongitude());
                config.latitude = String.valueOf(bdLocation.getLatitude());
            }
            if (newsFragment != null) {
                // The fragment receives latitude first, then longitude, the reverse of the tag's
                // order.
                newsFragment.updateLocation(config.latitude, config.longtitude);
            }
            config.saveToPreferences();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            // Clearing the field tells onDestroy that the client is already stopped.
            locationClient = null;
        }
    };

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showLocationRationale(final PermissionRequest request) {

    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void requestLocationPermission() {

    }

    protected void startApkDownload(UpdateInfo info) {
        // The dialog is shown first so it exists before the downloader reports progress back
        // through this activity's listener methods.
        showDownloadingDialog();
        // The file name is the version name plus the current time in milliseconds, so each attempt
        // writes a new file; no reference to the downloader is kept.
        new ApkDownloader(getApplicationContext(), info.isForce(), getResources().getString(R.string.app_name),
                getResources().getString(R.string.hold_update_new_version), info.getUrl(),
                info.getVersionName() + "_" + Calendar.getInstance().getTimeInMillis() + ".apk", this);
    }

    public void pushCityToChannels(CityChannel cityChannel) {
        // Ignored until the channel picker exists.
        if (channelSelectFragment != null) {
            channelSelectFragment.updateCityChannel(cityChannel);
        }
    }

    public void applyHomeConfig(HomeConfig homeConfig) {
        navBarConfig = homeConfig.getNavBarConfig();
        // Always redraws with index 0 selected, whatever tab is showing; the background image is
        // not reloaded because setupBottomNav loads it only once.
        refreshNavIcons(0);
        tintNavItems(bottomNavBar);
    }

    @Override
    protected void initViews() {
        // Finishes application setup here if it has not yet run.
        if (!AndroidApplication.initialized) {
            ((AndroidApplication) getApplication()).initApp();
        }
        NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
        // When preferences hold no channel data, the bundled asset files are read instead.
        if (config.channelsData == null) {
            config.channelsData = AppUtils.readAssetFile(getApplicationContext(), "channels");
        }
        if (config.activityChannelsData == null) {
            config.activityChannelsData = AppUtils.readAssetFile(getApplicationContext(), "activity_channels");
        }
        if (!TextUtils.isEmpty(config.navBarConfig)) {
            navBarConfig = GsonProvider.getGson().fromJson(config.navBarConfig,
                    NavBarConfig.class);
        }
        if (!TextUtils.isEmpty(config.toolbarConfig)) {
            ToolBarConfig toolBarConfig = GsonProvider.getGson()
                    .fromJson(config.toolbarConfig, ToolBarConfig.class);
            // Dark status-bar text only when the flag equals 1; with no stored toolbar config the
            // default of true stays.
            darkStatusBar = (toolBarConfig != null && toolBarConfig.getIsDarkStatusBar() == 1);
        }
        // Must run before the presenter calls below, since it injects presenter and statPresenter.
        initComponents();
        setupBottomNav();
        setupDrawer();
        // Rooted devices only get an informational dialog; startup continues either way.
        if (RootUtils.isRooted()) {
            new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.msg_root_device).create().show();
        }
        presenter.setView(this);
        presenter.checkUpdate(false);
        statPresenter.setRegisterPushView(this);
        startPolling();
        trackEvent("overall");
        onPauseTracking();
        // The network-available hook runs only if a connection exists at startup.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Navigator.onNetworkAvailable(this);
        }
    }

    public Fragment currentFragment() {
        // Null before setupBottomNav creates the adapter.
        if (pagerAdapter != null) {
            return pagerAdapter.getCurrentFragment();
        } else {
            return null;
        }
    }

    public void openPermissionSettings() {
        // Goes through the generated helper, which asks for location access if needed and then
        // calls startLocation.
        MainActivityPermissions.checkLocationPermission(this);
    }

    public MyZoneComponent getDialogComponent() {
        return dialogComponent;
    }

    public NewsFragmentComponent getMainComponent() {
        return mainComponent;
    }

    @Override
    public void showEmptyState() {
        // Syncs the picker with the news tab's current channel before opening the drawer.
        if (channelSelectFragment != null && newsFragment != null) {
            channelSelectFragment.selectChannel(newsFragment.getCurrentPosition());
        }
        drawerLayout.openDrawer(5);
    }

    public boolean isNavDotShown() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavBar.getChildAt(1);
        // This checks only the dot on the item at index 4.
        BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(4);
        View dotView = item.findViewById(R.id.view_dot);
        // A dot that was never inflated counts as not shown, and a hidden dot is INVISIBLE,
        // matching setNavDotVisible.
        return dotView != null && dotView.getVisibility() != View.INVISIBLE;
    }

    @Override
    public void onProgress2(int progress) {
        // Message.obtain takes a pooled message; sending it to progressHandler moves the update
        // onto the main thread.
        Message message = Message.obtain();
        message.what = 4369;
        message.arg1 = progress;
        progressHandler.sendMessage(message);
    }

    @Override
    public void renderSelectedChannels(List<Channel> channels) {
        if (channelSelectFragment != null) {
            channelSelectFragment.setChannels(channels);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Heartbeat starts with the activity; bus event 14 later cancels or restarts it based on
        // userId.
        startHeartbeat(); // 启动心跳信号
    }

    @Override
    protected void onDestroy() {
        // Still non-null only when no fix was accepted, so the listener is removed and the client
        // stopped here.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        presenter.destroy();
        statPresenter.destroy();
        AndroidApplication.getInstance().unbindAudioService();
        // The FloatButton state is static, so it is reset here to drop the news item and hide the
        // button when the activity goes away.
        FloatButton.setNewsItem(null);
        FloatButton.setIsShow(false);
        // ImmersionBar 3 releases itself when the activity is destroyed.
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Outside the 2000 ms window a press first closes fullscreen video, then the drawer,
            // then the report panel, and only if none applies shows the snackbar. A press at 0 ms
            // shows it, and a second at 1500 ms exits because 1500 <= 2000.
            if (Calendar.getInstance().getTimeInMillis() - lastBackPressTime > 2000) {
                if (Jzvd.backPress()) {
                    return false;
                }
                if (drawerLayout.isDrawerOpen(5)) {
                    drawerLayout.closeDrawer(5);
                    return false;
                }
                if (reportTypeFragment != null && reportTypeFragment.isVisible()) {
                    hideFragment(reportTypeFragment);
                    return false;
                }
                // The window starts only when the snackbar is shown, not when back closes video,
                // the drawer or the panel.
                lastBackPressTime = Calendar.getInstance().getTimeInMillis();
                showSnackbarRes(bottomNavBar, R.string.exit_press_back_twice);
                return false;
            }
            AppUtils.sendExitAppBroadcast(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated helper, which runs startLocation on grant or the
        // denial handler otherwise.
        MainActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void handleBusEvent(BusEvent event) {
        switch (event.getType()) {
            case 14:
                // A negative userId cancels the heartbeat; zero or above starts it.
                if (NewsReaderConfig.getInstance(getApplicationContext()).userId < 0) {
                    cancelHeartbeat();
                } else {
                    startHeartbeat();
                }
                break;
            case 15:
                // The data is a String message or else treated as an Integer string resource id;
                // null data shows nothing.
                if (event.getData() != null) {
                    if (event.getData() instanceof String) {
                        showSnackbar(bottomNavBar, (String) event.getData());
                    } else {
                        showSnackbarRes(bottomNavBar, (Integer) event.getData());
                    }
                }
                break;
            case 38:
                MyZoneInfo.UnReadMsgCount msgCount = (MyZoneInfo.UnReadMsgCount) event.getData();
                // The dot on tab 4 is shown when replies, likes and notices add up to more than
                // zero; for example 0 + 2 + 0 shows it and all zeros hides it.
                setNavDotVisible(4, msgCount.getReplyCount() + msgCount.getLikeCount() + msgCount.getNotifyCount() > 0);
                break;
            default:
                super.handleBusEvent(event);
        }
    }
}
