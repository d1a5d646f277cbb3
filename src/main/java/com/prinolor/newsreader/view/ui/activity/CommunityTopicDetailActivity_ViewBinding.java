/*
 * Connects CommunityTopicDetailActivity's view fields to the views of its layout by id, and clears
 * them again on unbind. Each lookup goes through ButterKnife's Utils, which throws an exception
 * naming the field if the id is missing or the view has a different type, so the layout must
 * contain every id used here. unbind must be called at most once; after it, the activity's view
 * fields are null.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityTopicDetailActivity_ViewBinding implements Unbinder {
  private CommunityTopicDetailActivity target;

  @UiThread
  public CommunityTopicDetailActivity_ViewBinding(CommunityTopicDetailActivity target) {
    // When only the activity is given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityTopicDetailActivity_ViewBinding(CommunityTopicDetailActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.srlMore = Utils.findRequiredViewAsType(source, R.id.srl_more, "field 'srlMore'", SmartRefreshLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgTopic = Utils.findRequiredViewAsType(source, R.id.img_topic, "field 'imgTopic'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    // layTopic is declared as a plain View, so it is found without a type check.
    target.layTopic = Utils.findRequiredView(source, R.id.lay_topic, "field 'layTopic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityTopicDetailActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first so any later call
    // fails the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.imgBack = null;
    target.imgMenus = null;
    target.rvMore = null;
    target.srlMore = null;
    target.imgBg = null;
    target.collapseToolbar = null;
    target.toolbar = null;
    target.imgTopic = null;
    target.txtName = null;
    target.txtDes = null;
    target.layTopic = null;
  }
}
