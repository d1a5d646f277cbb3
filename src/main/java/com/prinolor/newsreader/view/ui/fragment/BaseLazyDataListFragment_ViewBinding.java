/*
 * Assigns the lazy list fragment's RecyclerView field from the inflated view and clears it on
 * unbind. A second unbind throws, because the target was already released.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class BaseLazyDataListFragment_ViewBinding implements Unbinder {
  private BaseLazyDataListFragment target;

  @UiThread
  public BaseLazyDataListFragment_ViewBinding(BaseLazyDataListFragment target, View source) {
    this.target = target;

    // Throws if rv_data_list is missing from the layout or is not a RecyclerView.
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataList = null;
  }
}
