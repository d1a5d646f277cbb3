/*
 * An IntentService that reads a HomeConfig from the intent on its worker thread and passes each
 * image reference in it to GlideImageLoader.preload. It covers the tool bar's background, column
 * icon, logo and search icon, the nav bar's background and item icons, and two page backgrounds.
 * Intents are handled one at a time, and a missing config ends handling with no work.
 */
package com.prinolor.newsreader.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.NavBarConfig;
import com.prinolor.newsreader.util.GlideImageLoader;

public class HomeConfigService extends IntentService {

    public static Intent createIntent(Context context, HomeConfig homeConfig) {
        Intent intent = new Intent(context, HomeConfigService.class);
        intent.putExtra("DATA", homeConfig);
        return intent;
    }

    public HomeConfigService() {
        // Name given to the IntentService worker thread.
        super("home_preload");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            HomeConfig homeConfig = (HomeConfig) intent.getSerializableExtra("DATA");
            // No config extra means nothing to preload.
            if (homeConfig == null) {
                return;
            }
            if (homeConfig != null && homeConfig.getToolBarConfig() != null) {
                // Each tool bar field is checked on its own, so null or empty ones are skipped and
                // the rest still load.
                if (!TextUtils.isEmpty(homeConfig.getToolBarConfig().getBg())) {
                    GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getToolBarConfig().getBg());
                }
                if (!TextUtils.isEmpty(homeConfig.getToolBarConfig().getColumnIcon())) {
                    GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getToolBarConfig().getColumnIcon());
                }
                if (!TextUtils.isEmpty(homeConfig.getToolBarConfig().getLogo())) {
                    GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getToolBarConfig().getLogo());
                }
                if (!TextUtils.isEmpty(homeConfig.getToolBarConfig().getSearchIcon())) {
                    GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getToolBarConfig().getSearchIcon());
                }
            }
            if (homeConfig.getNavBarConfig() != null) {
                if (!TextUtils.isEmpty(homeConfig.getNavBarConfig().getBg())) {
                    GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getNavBarConfig().getBg());
                }
                // Only items whose icon array has exactly two entries are preloaded, and both
                // entries are passed on without an emptiness check. An item with one or three
                // icons is skipped entirely.
                if (homeConfig.getNavBarConfig().getNavItems() != null && homeConfig.getNavBarConfig().getNavItems().size() > 0) {
                    for(int i = 0; i < homeConfig.getNavBarConfig().getNavItems().size(); i++) {
                        NavBarConfig.NavBarItem navBarItem = homeConfig.getNavBarConfig().getNavItems().get(i);
                        if (navBarItem != null && navBarItem.getIcons() != null && navBarItem.getIcons().length == 2) {
                            GlideImageLoader.getInstance().preload(getApplicationContext(), navBarItem.getIcons()[0]);
                            GlideImageLoader.getInstance().preload(getApplicationContext(), navBarItem.getIcons()[1]);
                        }
                    }
                }
            }
            // Page fields are checked for null only, so an empty string is still passed to
            // preload.
            if (homeConfig.getPageConfig() != null && homeConfig.getPageConfig().getHxHeaderBg() != null) {
                GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getPageConfig().getHxHeaderBg());
            }
            if (homeConfig.getPageConfig() != null && homeConfig.getPageConfig().getMyZoneBg() != null) {
                GlideImageLoader.getInstance().preload(getApplicationContext(), homeConfig.getPageConfig().getMyZoneBg());
            }

        }
    }
}
