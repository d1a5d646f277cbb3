/*
 * Binds the list fragment's recycler view, tip view, swipe-refresh layout and loading image from
 * its layout into NewsListFragment, and nulls them again in unbind. All four are required, so a
 * layout lacking any of the ids throws during construction.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.TipView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rvNewsList'", RecyclerView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    // The id here is srt_refresh while the field is srlRefresh; only the id has to match the
    // layout XML.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srt_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'viewLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsList = null;
    target.tipView = null;
    target.srlRefresh = null;
    target.viewLoading = null;
  }
}
