/*
 * Binds PhotosFragment's view fields by resource id. The constructor finds each view in source,
 * checks its type and assigns it to the fragment. unbind nulls the same fields so the fragment no
 * longer holds the old view tree. A missing id or a wrong view type makes Utils fail with a
 * message naming the field.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class PhotosFragment_ViewBinding implements Unbinder {
	private PhotosFragment target;

	@UiThread
	public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
		this.target = target;

		// Each lookup passes the field's name, which appears in the error if the id is missing
		// from the layout.
		target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
		target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.vpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
		target.txtPicsTitle = Utils.findRequiredViewAsType(source, R.id.txt_pics_title, "field 'txtPicsTitle'",
				TextView.class);
		target.txtPicsSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_pics_sub_title,
				"field 'txtPicsSubTitle'", TextView.class);
		target.txtPicsContent = Utils.findRequiredViewAsType(source, R.id.txt_pics_content, "field 'txtPicsContent'",
				TextView.class);
		target.txtProgress1 = Utils.findRequiredViewAsType(source, R.id.txt_progress1, "field 'txtProgress1'",
				TextView.class);
		target.txtProgress2 = Utils.findRequiredViewAsType(source, R.id.txt_progress2, "field 'txtProgress2'",
				TextView.class);
		target.commentBar = Utils.findRequiredViewAsType(source, R.id.lay_comment_bar_pics, "field 'commentBar'",
				ViewGroup.class);
		// viewPicInfo is declared as a plain View, so this lookup uses findRequiredView without a
		// type check.
		target.viewPicInfo = Utils.findRequiredView(source, R.id.lay_pic_info, "field 'viewPicInfo'");
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotosFragment target = this.target;
		// target is cleared on the first unbind, so a second call throws instead of nulling fields
		// twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imgBack = null;
		target.imgMenus = null;
		target.toolbar = null;
		target.vpPhotos = null;
		target.txtPicsTitle = null;
		target.txtPicsSubTitle = null;
		target.txtPicsContent = null;
		target.txtProgress1 = null;
		target.txtProgress2 = null;
		target.commentBar = null;
		target.viewPicInfo = null;
	}
}
