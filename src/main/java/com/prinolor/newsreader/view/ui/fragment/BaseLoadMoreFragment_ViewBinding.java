/*
 * Looks up the eight views of the paged list layout and assigns them to the fragment's fields,
 * then nulls all of them on unbind. unbind can run only once, because the target is released on
 * the first call and a second call throws.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class BaseLoadMoreFragment_ViewBinding implements Unbinder {
  private BaseLoadMoreFragment target;

  @UiThread
  public BaseLoadMoreFragment_ViewBinding(BaseLoadMoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so
    // the layout must contain all eight ids.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.crd_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rvNewsList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The shadow and loading views are looked up without a type check, because their fields are
    // plain View.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.lay_loading, "field 'viewLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled, so a nested or repeated unbind fails fast.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.coordinatorLayout = null;
    target.rvNewsList = null;
    target.srlRefresh = null;
    target.toolbar = null;
    target.viewShadow = null;
    target.imgBack = null;
    target.txtPageTitle = null;
    target.viewLoading = null;
  }
}
