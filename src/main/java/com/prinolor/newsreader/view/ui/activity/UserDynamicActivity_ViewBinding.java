/*
 * ButterKnife binding for UserDynamicActivity. The constructor looks up each view by id under a
 * root view and assigns it to the activity's fields, failing if a view is missing or has the wrong
 * type. unbind clears those fields again, and it may be called only once per binding.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDynamicActivity_ViewBinding
  implements Unbinder
{
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private UserDynamicActivity target;
  
  @UiThread
  public UserDynamicActivity_ViewBinding(UserDynamicActivity target)
  {
    // With no explicit root, the whole window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source)
  {
    this.target = target;
    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // the error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpDynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'vpDynamic'", ViewPager.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtStatisticData = Utils.findRequiredViewAsType(source, R.id.txt_post_count, "field 'txtStatisticData'", TextView.class);
    target.srlMore = Utils.findRequiredViewAsType(source, R.id.srl_more, "field 'srlMore'", SmartRefreshLayout.class);
    // These two fields are plain View, so no type check or cast is needed.
    target.layReporterInfo = Utils.findRequiredView(source, R.id.lay_reporter_info, "field 'layReporterInfo'");
    target.layReporterInfoSmall = Utils.findRequiredView(source, R.id.lay_reporter_info_small, "field 'layReporterInfoSmall'");
    target.imgAvatarSmall = Utils.findRequiredViewAsType(source, R.id.img_avatar_small, "field 'imgAvatarSmall'", CircleImageView.class);
    target.txtNameSmall = Utils.findRequiredViewAsType(source, R.id.txt_reporter_name_small, "field 'txtNameSmall'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.layFragment = Utils.findRequiredViewAsType(source, R.id.lay_fragments, "field 'layFragment'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    UserDynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Every view field is nulled so the activity no longer holds references to the views.
    this.target = null;
    target.imgBack = null;
    target.imgMenus = null;
    target.collapseToolbar = null;
    target.tabLayout = null;
    target.vpDynamic = null;
    target.imgAvatar = null;
    target.txtUserName = null;
    target.txtStatisticData = null;
    target.srlMore = null;
    target.layReporterInfo = null;
    target.layReporterInfoSmall = null;
    target.imgAvatarSmall = null;
    target.txtNameSmall = null;
    target.appBarLayout = null;
    target.layFragment = null;
    target.imgBg = null;
  }
}
