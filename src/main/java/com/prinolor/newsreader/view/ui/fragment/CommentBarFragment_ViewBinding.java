/*
 * Looks up the four comment-bar views by id in the container given to ButterKnife.bind in
 * CommentBarFragment, and stores them in its fields. Each lookup throws if the id is missing or
 * the view has another type. unbind nulls the fields and works only once.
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

public class CommentBarFragment_ViewBinding implements Unbinder {
  private CommentBarFragment target;

  @UiThread
  public CommentBarFragment_ViewBinding(CommentBarFragment target, View source) {
    this.target = target;

    target.txtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'txtComment'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.imgAttitude = Utils.findRequiredViewAsType(source, R.id.img_attitude, "field 'imgAttitude'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.txtComment = null;
    target.imgCommentCount = null;
    target.imgAttitude = null;
    target.imgShare = null;
  }
}
