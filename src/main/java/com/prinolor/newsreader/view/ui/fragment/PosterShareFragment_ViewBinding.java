/*
 * Binds PosterShareFragment's poster image and attaches a DebouncingOnClickListener to each of the
 * seven share and cancel views. Each listener forwards to target.onClick with the clicked view,
 * and onClick switches on the view's id. The seven views are kept in fields so unbind can remove
 * each listener and drop the reference, as well as clearing imgPost.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class PosterShareFragment_ViewBinding implements Unbinder {
  private PosterShareFragment target;

  /**
   * The bound click views are held so their listeners can be removed in unbind.
   */
  private View viewShareWechat;

  private View viewShareWechatCycle;

  private View viewShareQq;

  private View viewShareDing;

  private View viewShareWeibo;

  private View viewShareDownloadPoster;

  private View viewCancelShare;

  @UiThread
  public PosterShareFragment_ViewBinding(final PosterShareFragment target, View source) {
    this.target = target;

    // Reused for each lookup. The "method 'onClick'" text names the binding in the error if an id
    // is missing from the layout.
    View view;
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    // The debouncing listener stops rapid repeated taps from each reaching onClick, and every
    // button routes to the same onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat_cycle, "method 'onClick'");
    viewShareWechatCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_qq, "method 'onClick'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_ding, "method 'onClick'");
    viewShareDing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_weibo, "method 'onClick'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_download_poster, "method 'onClick'");
    viewShareDownloadPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel_share, "method 'onClick'");
    viewCancelShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterShareFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgPost = null;

    // Removing each listener drops the callback that references the fragment before the view
    // fields are nulled.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatCycle.setOnClickListener(null);
    viewShareWechatCycle = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareDing.setOnClickListener(null);
    viewShareDing = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareDownloadPoster.setOnClickListener(null);
    viewShareDownloadPoster = null;
    viewCancelShare.setOnClickListener(null);
    viewCancelShare = null;
  }
}
