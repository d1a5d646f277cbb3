/*
 * Binds ReportFragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id under source and casts it to the field's type. Unbind drops the
 * fragment reference and nulls every field, and it may be called only once.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rvNewsList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is reset.
    ReportFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views.
    target.imgBack = null;
    target.txtPageTitle = null;
    target.rvNewsList = null;
    target.srlRefresh = null;
  }
}
