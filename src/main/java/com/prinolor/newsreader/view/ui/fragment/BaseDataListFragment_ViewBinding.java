/*
 * Fills the fragment's RecyclerView field from the inflated view and nulls it again on unbind.
 * unbind works only once, because a second call finds no target and throws.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class BaseDataListFragment_ViewBinding implements Unbinder {
  private BaseDataListFragment target;

  @UiThread
  public BaseDataListFragment_ViewBinding(BaseDataListFragment target, View source) {
    this.target = target;

    // Fails if the layout has no rv_data_list view or that view is not a RecyclerView.
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataList = null;
  }
}
