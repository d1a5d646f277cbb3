/*
 * Fetches the home screen configuration and maps it into a HomeConfig. It also offers two
 * pass-through location calls, one for weather and traffic and one for the start-up ad.
 * getHomeConfig resets both timestamps on the NewsReaderConfig instance and sends them in the
 * request. Its map step then copies each toolbar or tab-bar section that is present into
 * ToolBarConfig, PageConfig or NavBarConfig, writes that section's time back to NewsReaderConfig,
 * and persists the instance with saveToPreferences. The setters for a missing section are never
 * called on HomeConfig.
 */
package com.prinolor.newsreader.data.repository;

import android.content.Context;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.converter2.AppConfigResponse.NavigationConfigEntry;
import com.prinolor.newsreader.converter2.AppConfigResponse.TabBarConfigEntry;
import com.prinolor.newsreader.converter2.AppConfigResponse.TabItemConfig;
import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.NavBarConfig;
import com.prinolor.newsreader.domain.NavBarConfig.NavBarItem;
import com.prinolor.newsreader.domain.PageConfig;
import com.prinolor.newsreader.domain.ToolBarConfig;
import com.prinolor.newsreader.domain.WeatherAndTrafficInfo;
import com.prinolor.newsreader.domain.repository.ConfigRepository;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.GeoLocation;
import com.prinolor.newsreader.request.LocationBody;
import com.prinolor.newsreader.request.ConfigTimeRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 应用配置仓库实现类。
 */
public class ConfigRepositoryImpl implements ConfigRepository {

    private final ApiService2 apiService;

    /**
     * Used only to obtain the NewsReaderConfig instance.
     */
    private Context context;


    @Inject
    public ConfigRepositoryImpl(Context context, ApiService2 apiService) {
        this.apiService = apiService;
        this.context = context;
    }

    @Override
    public Observable<HomeConfig> getHomeConfig() {
        // One reference is captured here and written again inside the map step, so the timestamps
        // saved later come from this response.
        NewsReaderConfig newsReaderConfig = NewsReaderConfig.getInstance(context);

        // clear the cached timestamps before requesting the config
        newsReaderConfig.toolbarTimestamp = null;
        newsReaderConfig.navTimestamp = null;

        // The request is built after the reset, so both timestamps it carries are null.
        return apiService.getApiService().getHomePageConfigs(ConfigTimeRequest.create(newsReaderConfig.toolbarTimestamp, newsReaderConfig.navTimestamp))
                .map(appConfigResponse -> {
                    HomeConfig homeConfig = new HomeConfig();
                    // The toolbar section is handled only when both the entry and its configs
                    // object exist. Inside, getNavigationBarBackground() and getBannerBackground()
                    // are dereferenced without checks, so they must be non-null whenever configs
                    // is.
                    if (appConfigResponse.getNavigationBarConf() != null && appConfigResponse.getNavigationBarConf().getConfigs() != null) {
                        NavigationConfigEntry navigationBarConfigEntry = appConfigResponse.getNavigationBarConf();
                        PageConfig pageConfig = null;
                        ToolBarConfig toolBarConfig = new ToolBarConfig();
                        // The navigation entry's time is stored as the toolbar timestamp in two
                        // places: in NewsReaderConfig and on the ToolBarConfig.
                        newsReaderConfig.toolbarTimestamp = navigationBarConfigEntry.getTime();
                        toolBarConfig.setTimestamp(navigationBarConfigEntry.getTime());
                        toolBarConfig.setBg(navigationBarConfigEntry.getConfigs().getNavigationBarBackground().getAndroid());
                        toolBarConfig.setLogo(navigationBarConfigEntry.getConfigs().getLogo());
                        toolBarConfig.setAddIcon(navigationBarConfigEntry.getConfigs().getAddNewsIcon());
                        toolBarConfig.setBgHeader(navigationBarConfigEntry.getConfigs().getBannerBackground().getAndroid());
                        TabItemConfig tabItemConfig = navigationBarConfigEntry.getConfigs().getFontColor();
                        // Tab colours form a two-element array, with index 0 the default colour
                        // and index 1 the selected colour. They stay unset when no font colour is
                        // sent.
                        if (tabItemConfig != null) {
                            toolBarConfig.setTabColors(new String[]{tabItemConfig.getDefaultConfig(), tabItemConfig.getSelectedConfig()});
                        }
                        toolBarConfig.setIsDarkStatusBar(navigationBarConfigEntry.getConfigs().getStatusBar());
                        toolBarConfig.setTabIndicatorColor(navigationBarConfigEntry.getConfigs().getChannelItemColor());
                        toolBarConfig.setColumnIcon(navigationBarConfigEntry.getConfigs().getMoreColumnIcon());
                        toolBarConfig.setSearchIcon(navigationBarConfigEntry.getConfigs().getSearchIcon());
                        // PageConfig is created by whichever of the refresh bar, header background
                        // or user-centre background appears first, and is attached to HomeConfig
                        // when it is created; the later blocks reuse it. Example: if only the
                        // user-centre background is present, the PageConfig has only myZoneBg set.
                        // If none of the three is present, no PageConfig is created.
                        if (navigationBarConfigEntry.getConfigs().getRefreshBar() != null) {
                            pageConfig = new PageConfig();
                            homeConfig.setPageConfig(pageConfig);
                            homeConfig.setPageConfig(pageConfig);
                            pageConfig.setRefreshTipBgColor(navigationBarConfigEntry.getConfigs().getRefreshBar().getBackground());
                            pageConfig.setRefreshTxtColor(navigationBarConfigEntry.getConfigs().getRefreshBar().getTextColor());
                        }
                        // Reuses the refresh-bar PageConfig when one exists, so all three fields
                        // end up on a single object.
                        if (navigationBarConfigEntry.getConfigs().getHxhBackground() != null) {
                            if (pageConfig == null) {
                                pageConfig = new PageConfig();
                                homeConfig.setPageConfig(pageConfig);
                            }
                            pageConfig.setHxHeaderBg(navigationBarConfigEntry.getConfigs().getHxhBackground().getAndroid());
                        }
                        if (navigationBarConfigEntry.getConfigs().getUserCenterBackground() != null) {
                            if (pageConfig == null) {
                                pageConfig = new PageConfig();
                                homeConfig.setPageConfig(pageConfig);
                            }
                            pageConfig.setMyZoneBg(navigationBarConfigEntry.getConfigs().getUserCenterBackground().getAndroid());
                        }

                        // The ToolBarConfig is attached only after all of its fields are filled.
                        homeConfig.setToolBarConfig(toolBarConfig);
                    }

                    // The tab-bar section follows the same presence rule, and its time goes into
                    // navTimestamp.
                    if (appConfigResponse.getTabBarConf() != null && appConfigResponse.getTabBarConf().getConfigs() != null) {
                        NavBarConfig navBarConfig = new NavBarConfig();
                        TabBarConfigEntry navEntry = appConfigResponse.getTabBarConf();
                        navBarConfig.setTimestamp(navEntry.getTime());
                        newsReaderConfig.navTimestamp = navEntry.getTime();
                        // Nav item colours use the same [default, selected] order as the toolbar
                        // tab colours.
                        if (navEntry.getConfigs().getFontColor() != null) {
                            navBarConfig.setNavItemColors(new String[]{navEntry.getConfigs().getFontColor().getDefaultConfig(), navEntry.getConfigs().getFontColor().getSelectedConfig()});
                        }
                        navBarConfig.setBg(navEntry.getConfigs().getTabBarBackground());

                        // Five items are built in a fixed order: home, video, red star, mine,
                        // life. Each icon getter is dereferenced without a null check, so all five
                        // icons must be present whenever the tab-bar configs are.
                        List<NavBarItem> navBarItems = new ArrayList<>();
                        navBarItems.add(NavBarItem.build(navEntry.getConfigs().getHomePageIcon().getText(),
                                navEntry.getConfigs().getHomePageIcon().getDefaultConfig(),
                                navEntry.getConfigs().getHomePageIcon().getSelectedConfig()));
                        navBarItems.add(NavBarItem.build(navEntry.getConfigs().getVideoPageIcon().getText(),
                                navEntry.getConfigs().getVideoPageIcon().getDefaultConfig(),
                                navEntry.getConfigs().getVideoPageIcon().getSelectedConfig()));
                        navBarItems.add(NavBarItem.build(navEntry.getConfigs().getRedStarPageIcon().getText(),
                                navEntry.getConfigs().getRedStarPageIcon().getDefaultConfig(),
                                navEntry.getConfigs().getRedStarPageIcon().getSelectedConfig()));
                        navBarItems.add(NavBarItem.build(navEntry.getConfigs().getMinePageIcon().getText(),
                                navEntry.getConfigs().getMinePageIcon().getDefaultConfig(),
                                navEntry.getConfigs().getMinePageIcon().getSelectedConfig()));
                        navBarItems.add(NavBarItem.build(navEntry.getConfigs().getLifePageIcon().getText(),
                                navEntry.getConfigs().getLifePageIcon().getDefaultConfig(),
                                navEntry.getConfigs().getLifePageIcon().getSelectedConfig()));

                        navBarConfig.setNavItems(navBarItems);
                        homeConfig.setNavBarConfig(navBarConfig);
                    }
                    // Runs for every response, including one with neither section. In that case
                    // both timestamps are still null on the instance when it is saved.
                    newsReaderConfig.saveToPreferences();
                    return homeConfig;
                });
    }

    @Override
    public Observable<WeatherAndTrafficInfo> getWeatherAndTrafficInfo(String latitude, String longitude) {
        // The coordinates are wrapped by GeoLocation.ofLocation, and the API Observable is
        // returned unchanged.
        return apiService.getApiService().getWLA(GeoLocation.ofLocation(latitude, longitude));
    }

    @Override
    public Observable<AdInfo> getAdInfo(String latitude, String longitude) {
        // Same pass-through pattern using LocationBody; latitude comes first, then longitude.
        return apiService.getApiService().getStartUpAd(new LocationBody(latitude,longitude));
    }


}
