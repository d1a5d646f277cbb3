/*
 * Looks up eleven views of the news fragment's layout by id and stores them in NewsFragment's
 * fields, then nulls the same fields in unbind so the fragment stops referencing its old view
 * tree. Every lookup is required, so a layout missing any of these ids fails at construction
 * rather than on first use. laySearch, layToolbar, toolBar and layPost are taken as plain View
 * with no type check, while the others are cast to their widget classes.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollTextView;
import com.prinolor.newsreader.view.ui.widget.NoAnimationViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", SlidingTabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", NoAnimationViewPager.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.laySearch = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch'");
    target.layToolbar = Utils.findRequiredView(source, R.id.lay_main_toolbar, "field 'layToolbar'");
    target.toolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.imgToolbarBg = Utils.findRequiredViewAsType(source, R.id.img_toolbar_bg, "field 'imgToolbarBg'", ImageView.class);
    target.layPost = Utils.findRequiredView(source, R.id.lay_post, "field 'layPost'");
    // imgAdd is bound from img_post, so the field name and the id differ; the id string is what
    // must match the XML.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_post, "field 'imgAdd'", ImageView.class);
    target.avsText = Utils.findRequiredViewAsType(source, R.id.avs_text, "field 'avsText'", AutoVerticalScrollTextView.class);
    target.imgMoreColumn = Utils.findRequiredViewAsType(source, R.id.img_more_column, "field 'imgMoreColumn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails the null check
    // above.
    this.target = null;

    target.tabs = null;
    target.vpNews = null;
    target.imgLogo = null;
    target.laySearch = null;
    target.layToolbar = null;
    target.toolBar = null;
    target.imgToolbarBg = null;
    target.layPost = null;
    target.imgAdd = null;
    target.avsText = null;
    target.imgMoreColumn = null;
  }
}
