/*
 * Connects the @BindView fields of CommentFragment to views that it finds by id in the given root
 * view. It then clears those fields again on unbind.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'txtComment'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
    target.txtComment = null;
    target.rvComments = null;
    target.srlComment = null;
  }
}
