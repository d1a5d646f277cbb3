/*
 * Butter Knife view binding for the community news fragment: the constructor looks up four views
 * in the inflated layout by id and assigns them to the fragment's fields, failing if one is
 * missing or of the wrong type. unbind nulls those fields.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.TipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityNewsListFragment_ViewBinding implements Unbinder {
  private CommunityNewsListFragment target;

  @UiThread
  public CommunityNewsListFragment_ViewBinding(CommunityNewsListFragment target, View source) {
    this.target = target;

    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_community_news_list, "field 'rvNewsList'", RecyclerView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    target.srtRefresh = Utils.findRequiredViewAsType(source, R.id.srt_refresh, "field 'srtRefresh'", SmartRefreshLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'viewLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNewsListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsList = null;
    target.tipView = null;
    target.srtRefresh = null;
    target.viewLoading = null;
  }
}
