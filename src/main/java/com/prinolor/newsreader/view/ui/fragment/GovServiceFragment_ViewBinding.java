/*
 * Fills the fragment's four view fields from the inflated layout by id, and clears them again on
 * unbind. findRequiredViewAsType looks up each id in the source view and casts it to the expected
 * type, failing if it is absent.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GovServiceFragment_ViewBinding implements Unbinder {
  private GovServiceFragment target;

  @UiThread
  public GovServiceFragment_ViewBinding(GovServiceFragment target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.srtRefresh = Utils.findRequiredViewAsType(source, R.id.srt_refresh, "field 'srtRefresh'", SmartRefreshLayout.class);
    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_gov_list, "field 'rvNewsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovServiceFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.txtPageTitle = null;
    target.srtRefresh = null;
    target.rvNewsList = null;
  }
}
