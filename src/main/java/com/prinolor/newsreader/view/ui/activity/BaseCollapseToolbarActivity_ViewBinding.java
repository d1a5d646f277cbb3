/*
 * Connects the collapsing-toolbar activity's fields to views in its layout. The constructor looks
 * up each view id in a source view, which defaults to the window's decor view, and assigns it to
 * the matching field. unbind later nulls every field so the views can be released. Each of the
 * thirteen fields assigned in the constructor is cleared in unbind.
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

public class BaseCollapseToolbarActivity_ViewBinding implements Unbinder {
  private BaseCollapseToolbarActivity target;

  @UiThread
  public BaseCollapseToolbarActivity_ViewBinding(BaseCollapseToolbarActivity target) {
    // Binds against the whole window, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCollapseToolbarActivity_ViewBinding(BaseCollapseToolbarActivity target, View source) {
    this.target = target;

    // The Butter Knife helper throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.srlMore = Utils.findRequiredViewAsType(source, R.id.srl_more, "field 'srlMore'", SmartRefreshLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.viewSp = Utils.findRequiredView(source, R.id.view_sp, "field 'viewSp'");
    target.layDes = Utils.findRequiredView(source, R.id.lay_des, "field 'layDes'");
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollapseToolbarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.appBarLayout = null;
    target.imgBack = null;
    target.imgMenus = null;
    target.txtPageTitle = null;
    target.rvMore = null;
    target.srlMore = null;
    target.imgBg = null;
    target.viewSp = null;
    target.layDes = null;
    target.txtDes = null;
    target.collapseToolbar = null;
    target.toolbar = null;
    target.imgQrCode = null;
  }
}
