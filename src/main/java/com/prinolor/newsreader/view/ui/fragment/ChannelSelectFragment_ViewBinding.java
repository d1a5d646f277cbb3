/*
 * Copies views from the inflated layout into ChannelSelectFragment's fields by id, and unbind
 * clears those fields again. Utils.findRequiredView and findRequiredViewAsType throw an
 * IllegalStateException that names the field when an id is missing or the view has the wrong type.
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
import com.prinolor.newsreader.view.ui.widget.CustomTabLayout;
import com.prinolor.newsreader.view.ui.widget.WrapContentHeightViewPager;

public class ChannelSelectFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private ChannelSelectFragment target;

  @UiThread
  public ChannelSelectFragment_ViewBinding(ChannelSelectFragment target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'viewRoot'");
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rv_channels, "field 'rvChannels'", RecyclerView.class);
    target.tabColumn = Utils.findRequiredViewAsType(source, R.id.tab_column, "field 'tabColumn'", CustomTabLayout.class);
    target.vpColumn = Utils.findRequiredViewAsType(source, R.id.vp_column, "field 'vpColumn'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelSelectFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds references to the old view
    // hierarchy after unbind.
    target.viewRoot = null;
    target.imgClose = null;
    target.rvChannels = null;
    target.tabColumn = null;
    target.vpColumn = null;
  }
}
