/*
 * Connects DailyNewsDetailActivity's view fields to the views in its layout. Each field is looked
 * up by id under a source view, checked against its type and assigned; unbind later clears every
 * field and the stored target.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.LVCircularZoom;

public class DailyNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared.
   */
  private DailyNewsDetailActivity target;

  @UiThread
  public DailyNewsDetailActivity_ViewBinding(DailyNewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyNewsDetailActivity_ViewBinding(DailyNewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtYm = Utils.findRequiredViewAsType(source, R.id.txt_ym, "field 'txtYm'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.layDailyNewsDate = Utils.findRequiredViewAsType(source, R.id.lay_daily_news_date, "field 'layDailyNewsDate'", ConstraintLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading_list, "field 'viewLoading'", LVCircularZoom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
    target.imgMenus = null;
    target.txtDay = null;
    target.txtYm = null;
    target.txtWeek = null;
    target.layDailyNewsDate = null;
    target.rvContent = null;
    target.viewLoading = null;
  }
}
