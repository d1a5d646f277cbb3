/*
 * Looks up the header layout's views by id, stores them in a NewsFragmentHeader's fields when
 * constructed, and nulls the same fields in unbind so the header keeps no view references
 * afterwards. unbind must follow construction and may run only once.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.MyViewPager;
import com.prinolor.newsreader.view.ui.widget.pageindicator.LinePageIndicator;

public class NewsFragmentHeader_ViewBinding implements Unbinder {
  private NewsFragmentHeader target;

  @UiThread
  public NewsFragmentHeader_ViewBinding(NewsFragmentHeader target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no txt_header_title the field becomes null instead of
    // failing, so code using txtHeaderTitle or imgBgHeader must handle null.
    target.txtHeaderTitle = Utils.findOptionalViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    // Required lookups throw if the id is missing or the view has another type, and the quoted
    // field name appears in the error message.
    target.linePageIndicator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'linePageIndicator'", LinePageIndicator.class);
    target.vpNewsHeader = Utils.findRequiredViewAsType(source, R.id.vp_news_header, "field 'vpNewsHeader'", MyViewPager.class);
    target.imgBgHeader = Utils.findOptionalViewAsType(source, R.id.img_bg_header, "field 'imgBgHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragmentHeader target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderTitle = null;
    target.linePageIndicator = null;
    target.vpNewsHeader = null;
    target.imgBgHeader = null;
  }
}
