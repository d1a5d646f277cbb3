/*
 * Connects CommunityFragment's view fields to the inflated layout. The constructor looks up each
 * view by id in source and assigns it to the matching field, and unbind sets each of those fields
 * back to null. After unbind the target is cleared, so a second unbind throws
 * IllegalStateException.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.prinolor.newsreader.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private CommunityFragment target;

    @UiThread
    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found in source or the view is not of the
        // given class; the field description goes into that error message.
        target.tagHotTopics = Utils.findRequiredViewAsType(source, R.id.tag_hot_topics, "field" +
                " 'tagHotTopics'", TagContainerLayout.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field " +
                "'txtPageTitle'", TextView.class);
        target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_community_news, "field " +
                "'tabNews'", SlidingTabLayout.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_community_news, "field 'vpNews'",
                ViewPager.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field " +
                "'srlRefresh'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field " +
                "'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id
                .collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.txtViewAll = Utils.findRequiredViewAsType(source, R.id.txt_view_all, "field " +
                "'txtViewAll'", TextView.class);
        // The shadow field is typed as a plain View, so the untyped lookup is used and no class is
        // checked.
        target.viewSp = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewSp'");
        target.imgParallax = Utils.findRequiredViewAsType(source, R.id.img_parallax, "field " +
                "'imgParallax'", ImageView.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'",
                FloatingActionButton.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field " +
                "'imgSearch'", ImageView.class);
    }

    /**
     * Nulls all twelve fields that the constructor set, so the fragment keeps no references to the
     * views once they are unbound.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.tagHotTopics = null;
        target.txtPageTitle = null;
        target.tabNews = null;
        target.vpNews = null;
        target.srlRefresh = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.txtViewAll = null;
        target.viewSp = null;
        target.imgParallax = null;
        target.fabAdd = null;
        target.imgSearch = null;
    }
}
