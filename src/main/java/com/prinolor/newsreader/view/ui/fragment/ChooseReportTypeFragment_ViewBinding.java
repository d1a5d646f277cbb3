/*
 * Binds ChooseReportTypeFragment's three text views and sends clicks on txt_cancel and
 * lay_report_type to the fragment's onClick; unbind clears the fields and the listeners.
 * txt_cancel is both a field and a click source, so it is looked up once, cast to TextView with
 * castView, and that same view keeps the listener.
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

public class ChooseReportTypeFragment_ViewBinding implements Unbinder {
  private ChooseReportTypeFragment target;

  private View txtCancelView;

  private View layReportTypeView;

  @UiThread
  public ChooseReportTypeFragment_ViewBinding(final ChooseReportTypeFragment target, View source) {
    this.target = target;

    View view;
    target.txtPhoneReport = Utils.findRequiredViewAsType(source, R.id.txt_phone_report, "field 'txtPhoneReport'", TextView.class);
    target.txtMessageReport = Utils.findRequiredViewAsType(source, R.id.txt_message_report, "field 'txtMessageReport'", TextView.class);
    // The lookup message names both the field and the method, so a missing id reports both uses;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener lets only the first of several taps in one frame reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_report_type, "method 'onClick'");
    layReportTypeView = view;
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
    ChooseReportTypeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneReport = null;
    target.txtMessageReport = null;
    target.txtCancel = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    layReportTypeView.setOnClickListener(null);
    layReportTypeView = null;
  }
}
