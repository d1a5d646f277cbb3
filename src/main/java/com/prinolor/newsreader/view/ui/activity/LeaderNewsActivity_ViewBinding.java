/*
 * Butter Knife binding for LeaderNewsActivity: the constructor looks up each view by id under a
 * root view and stores it in the activity's fields, and unbind sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the root, so the content layout must
 * already be set. Every lookup is required, so a layout missing any of these ids fails at bind
 * time.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prinolor.newsreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderNewsActivity_ViewBinding implements Unbinder {
  private LeaderNewsActivity target;

  @UiThread
  public LeaderNewsActivity_ViewBinding(LeaderNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderNewsActivity_ViewBinding(LeaderNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgAvatarSmall = Utils.findRequiredViewAsType(source, R.id.img_avatar_small, "field 'imgAvatarSmall'", CircleImageView.class);
    target.txtReporterNameSmall = Utils.findRequiredViewAsType(source, R.id.txt_reporter_name_small, "field 'txtReporterNameSmall'", TextView.class);
    // This one and layReporterInfo are bound as plain View with no cast, since only
    // findRequiredView is used for them.
    target.layReporterInfoSmall = Utils.findRequiredView(source, R.id.lay_reporter_info_small, "field 'layReporterInfoSmall'");
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.srlMore = Utils.findRequiredViewAsType(source, R.id.srl_more, "field 'srlMore'", SmartRefreshLayout.class);
    target.layReporterInfo = Utils.findRequiredView(source, R.id.lay_reporter_info, "field 'layReporterInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderNewsActivity target = this.target;
    // A second unbind throws rather than doing nothing, and target is cleared before the fields so
    // the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on.
    target.imgBack = null;
    target.toolbar = null;
    target.imgMenus = null;
    target.appBarLayout = null;
    target.txtName = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.collapseToolbar = null;
    target.imgBg = null;
    target.imgAvatarSmall = null;
    target.txtReporterNameSmall = null;
    target.layReporterInfoSmall = null;
    target.rvMore = null;
    target.srlMore = null;
    target.layReporterInfo = null;
  }
}
