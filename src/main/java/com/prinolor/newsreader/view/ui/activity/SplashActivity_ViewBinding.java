/*
 * Finds SplashActivity's five annotated views by id under a root view and assigns them to its
 * fields; findRequiredViewAsType throws when a view is missing or has the wrong type. The
 * one-argument constructor uses the window's decor view as that root. unbind sets the fields back
 * to null and drops the target.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
		target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ad, "field 'videoView'", VideoView.class);
		target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
		target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
		target.txtClickUrl = Utils.findRequiredViewAsType(source, R.id.txt_click_url, "field 'txtClickUrl'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SplashActivity target = this.target;
		// Clearing target first means a second unbind throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtSkip = null;
		target.videoView = null;
		target.imgAd = null;
		target.imgLogo = null;
		target.txtClickUrl = null;
	}
}
