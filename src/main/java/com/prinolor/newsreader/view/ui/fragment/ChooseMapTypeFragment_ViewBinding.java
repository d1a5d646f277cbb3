/*
 * Binds ChooseMapTypeFragment's views by id and routes clicks on lay_report_type and txt_cancel to
 * the fragment's onClick; unbind reverses both. The map option views are only stored in fields
 * here, because their clicks are wired in the fragment itself.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ChooseMapTypeFragment_ViewBinding implements Unbinder {
  private ChooseMapTypeFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View layReportTypeView;

  private View txtCancelView;

  @UiThread
  public ChooseMapTypeFragment_ViewBinding(final ChooseMapTypeFragment target, View source) {
    this.target = target;

    View view;
    target.txtMapBaidu = Utils.findRequiredViewAsType(source, R.id.txt_map_baidu, "field 'txtMapBaidu'", TextView.class);
    target.txtMapGaode = Utils.findRequiredViewAsType(source, R.id.txt_map_gaode, "field 'txtMapGaode'", TextView.class);
    target.viewSp1 = Utils.findRequiredView(source, R.id.view_sp1, "field 'viewSp1'");
    target.viewSp2 = Utils.findRequiredView(source, R.id.view_sp2, "field 'viewSp2'");
    target.txtMapTecent = Utils.findRequiredViewAsType(source, R.id.txt_map_tecent, "field 'txtMapTecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_report_type, "method 'onClick'");
    layReportTypeView = view;
    // DebouncingOnClickListener ignores further clicks until a post to the main thread re-enables
    // it, so a burst of taps in one frame reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMapTypeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMapBaidu = null;
    target.txtMapGaode = null;
    target.viewSp1 = null;
    target.viewSp2 = null;
    target.txtMapTecent = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    layReportTypeView.setOnClickListener(null);
    layReportTypeView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
