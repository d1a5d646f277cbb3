/*
 * Switches an activity's status bar between an opaque colored bar and a transparent one drawn over
 * content, including for CollapsingToolbarLayout screens. setStatusBarColor and setTranslucent set
 * window flags, then have the content root re-apply insets. Both collapsing setups pad the Toolbar
 * by the status bar height once. They then add an AppBarLayout offset listener that switches
 * between those two modes when the scrim trigger is crossed; the WithScrim variant also toggles
 * dark icons through StatusBarModeHelper. TargetApi only silences lint, so callers must be on API
 * 21 or later.
 */
package com.prinolor.newsreader.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class StatusBarHelper {

    /**
     * getIdentifier returns 0 when the framework dimension is absent, leaving the height at 0, so
     * the toolbar padding step then adds nothing.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }

        return result;
    }

    /**
     * Opaque mode works only when the translucent flag is cleared and the
     * draws-system-bar-backgrounds flag is set; otherwise setStatusBarColor shows no effect.
     * Resetting visibility to 0 drops the layout-fullscreen and light-status-bar flags, so content
     * lays out below the bar and icons return to the default light color.
     */
    static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.getDecorView().setSystemUiVisibility(0);

        // The content frame's first child is the layout root. It stops fitting system windows, and
        // insets are dispatched again for the new flags. If no layout has been set yet, the child
        // is null and this step is skipped.
        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * The bar starts transparent; statusColor appears only as the collapsing scrim or once the
     * offset listener sees the bar collapsed.
     */
    static void setupCollapsingToolbar(final Activity activity, AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, @ColorInt final int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(0);

        // This replaces CollapsingToolbarLayout's own insets handling with a listener that returns
        // insets untouched, so the layout no longer reacts to the top inset; the toolbar is padded
        // by hand below instead.
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;
            }
        });
        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);

        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(mChildView);
        }

        ((View)appBar.getParent()).setFitsSystemWindows(false);
        appBar.setFitsSystemWindows(false);
        collapsingToolbar.setFitsSystemWindows(false);
        // The collapsing layout needs at least one child here; otherwise getChildAt returns null
        // and this line throws.
        collapsingToolbar.getChildAt(0).setFitsSystemWindows(false);
        collapsingToolbar.setStatusBarScrimColor(statusColor);

        //重新设置toolbar !重要
        toolbar.setFitsSystemWindows(false);
        // A toolbar carrying any non-null tag set elsewhere is never adjusted. Example: a height
        // of 168 px and a status bar of 72 px give a height of 240 px and 72 px more top padding,
        // keeping the toolbar content below the bar. The cast requires the toolbar to be a direct
        // child of CollapsingToolbarLayout.
        if (toolbar.getTag() == null){
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams)
                toolbar.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(activity);
            toolbarLayoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(toolbar.getPaddingLeft(),
                toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
            //防止多次执行
            toolbar.setTag(Boolean.TRUE);
        }

        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses. With a
        // trigger of 300 px, an offset of -320 counts as collapsed and -100 as expanded.
        // scrollState starts at 0, equal to STATE_EXPANDED, so the listener acts only when the
        // side changes, not on the first expanded callback.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private static final int STATE_EXPANDED = 0;
            private static final int STATE_COLLAPSED = 1;
            //管理AppBar的状态
            private int scrollState;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //还可以根据偏移量计算百分比 再根据ARGV设置不同的透明度
                if (Math.abs(verticalOffset) > collapsingToolbar.getScrimVisibleHeightTrigger()) {
                    //滑动距离达到trigger 显示有背景主题色的状态栏
                    if (scrollState != STATE_COLLAPSED) {
                        scrollState = STATE_COLLAPSED;
                        setStatusBarColor(activity, statusColor);
                    }
                } else {
                    //滑动距离未达到trigger 显示透明的有内容状态栏
                    if (scrollState != STATE_EXPANDED) {
                        scrollState = STATE_EXPANDED;
                        setTranslucent(activity, true);
                    }
                }
            }
        });
    }
    /**
     * Same setup as setupCollapsingToolbar, except that the toolbar is padded before the
     * collapsing layout's flags change, and the collapsed state uses dark icons where possible.
     */
    static void setupCollapsingToolbarWithScrim(final Activity activity, AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar,
        Toolbar toolbar, @ColorInt final int statusColor) {
        //设置为全透明
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(0);

        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;
            }
        });
        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);

        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(mChildView);
        }

        ((View)appBar.getParent()).setFitsSystemWindows(false);
        appBar.setFitsSystemWindows(false);

        //重设Toolbar 增加状态栏高度padding
        toolbar.setFitsSystemWindows(false);
        if (toolbar.getTag() == null){
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams)
                toolbar.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(activity);
            toolbarLayoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarLayoutParams);
            toolbar.setPadding(toolbar.getPaddingLeft(),
                toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
            toolbar.setTag(Boolean.TRUE);
        }

        collapsingToolbar.setFitsSystemWindows(false);
        collapsingToolbar.getChildAt(0).setFitsSystemWindows(false);
        collapsingToolbar.setStatusBarScrimColor(statusColor);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private static final int STATE_EXPANDED = 0;
            private static final int STATE_COLLAPSED = 1;
            //管理AppBar的状态
            private int scrollState;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int sdk = Build.VERSION.SDK_INT;

                //还可以根据偏移量计算百分比 再根据ARGV设置不同的透明度
                if (Math.abs(verticalOffset) > collapsingToolbar.getScrimVisibleHeightTrigger()) {
                    //滑动距离达到trigger 显示有背景主题色的状态栏
                    if (scrollState != STATE_COLLAPSED) {
                        scrollState = STATE_COLLAPSED;
                        // When trySetLightMode reports true, nothing else runs for this
                        // transition, and neither the color nor the window flags change.
                        if(StatusBarModeHelper.trySetLightMode(activity, true)) return;
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Marshmallow on.
                        // LAYOUT_FULLSCREEN is kept, so content stays under a bar showing
                        // statusColor with dark icons.
                        if (sdk >= Build.VERSION_CODES.M) {
                            activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            activity.getWindow().getDecorView()
                                .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            activity.getWindow().setStatusBarColor(statusColor);

                        } else{
                            // Below Marshmallow, an opaque bar is set only when setLightMode
                            // reports false.
                            if (!StatusBarModeHelper.setLightMode(activity, true)) {
                                setStatusBarColor(activity, statusColor);
                            }
                        }

                    }
                } else {
                    //滑动距离未达到trigger 显示透明的有内容状态栏
                    if (scrollState != STATE_EXPANDED) {
                        scrollState = STATE_EXPANDED;

                        if(StatusBarModeHelper.trySetLightMode(activity, false)){
                            setTranslucent(activity, true);
                            return;
                        }

                        if (sdk >= Build.VERSION_CODES.M) {
                            // setTranslucent right below replaces these flags with LAYOUT_STABLE
                            // and LAYOUT_FULLSCREEN, so the net effect is clearing the
                            // light-status-bar flag.
                            activity.getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else{
                            StatusBarModeHelper.setLightMode(activity, false);
                        }
                        setTranslucent(activity, true);
                    }
                }
            }
        });
    }
    /**
     * With layout true, the bar turns fully transparent and content lays out behind it, and
     * LAYOUT_STABLE keeps insets fixed if system bars hide. With false, the system draws its own
     * translucent bar and the visibility flags are reset.
     */
    static void setTranslucent(Activity activity, boolean layout) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (layout) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(0);
        }

        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = contentView.getChildAt(0);

        if (mChildView != null) {
            mChildView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }
}
