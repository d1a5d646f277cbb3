/*
 * Binds ColumnFragment's column RecyclerView by id when constructed, and requires it to exist and
 * to have that type. unbind clears it and throws if called twice.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ColumnFragment_ViewBinding implements Unbinder {
  private ColumnFragment target;

  @UiThread
  public ColumnFragment_ViewBinding(ColumnFragment target, View source) {
    this.target = target;

    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColumn = null;
  }
}
