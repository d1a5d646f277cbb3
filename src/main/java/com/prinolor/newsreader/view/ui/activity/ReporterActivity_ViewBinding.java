/*
 * Connects ReporterActivity's view fields to the views of its layout and later detaches them,
 * implementing ButterKnife's Unbinder. The one-argument constructor passes the window's decor view
 * to the two-argument one, which looks up every field by resource ID. unbind clears the activity
 * reference and then every field. A binding is built once and can be unbound once.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReporterActivity_ViewBinding  implements Unbinder {
    /**
     * Non-null between construction and the first unbind; its null value is how a second unbind is
     * detected.
     */
    private ReporterActivity activity;

    @UiThread
    public ReporterActivity_ViewBinding(ReporterActivity activity) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ReporterActivity_ViewBinding(ReporterActivity activity, View view) {
        this.activity = activity;

        // Each lookup fails with the quoted field description when the ID is absent from the view
        // tree or the view is not of the given class, so a layout change shows up at bind time
        // rather than later as a null field.
        activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        activity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        activity.imgMenus = Utils.findRequiredViewAsType(view, R.id.img_menus, "field 'imgMenus'", ImageView.class);
        activity.rvMore = Utils.findRequiredViewAsType(view, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
        activity.srlMore = Utils.findRequiredViewAsType(view, R.id.srl_more, "field 'srlMore'", SmartRefreshLayout.class);

        activity.imgBg = Utils.findRequiredViewAsType(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
        activity.collapseToolbar = Utils.findRequiredViewAsType(view, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // These two are bound as plain View, so only their presence is checked, not their class.
        activity.layReporterInfo = Utils.findRequiredView(view, R.id.lay_reporter_info, "field 'layReporterInfo'");
        activity.layReporterInfoSmall = Utils.findRequiredView(view, R.id.lay_reporter_info_small, "field 'layReporterInfoSmall'");

        activity.imgAvatar = Utils.findRequiredViewAsType(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
        activity.txtName = Utils.findRequiredViewAsType(view, R.id.txt_reporter_name, "field 'txtName'", TextView.class);
        activity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_reporter_title, "field 'txtTitle'", TextView.class);
        activity.txtPostCount = Utils.findRequiredViewAsType(view, R.id.txt_post_count, "field 'txtPostCount'", TextView.class);

        activity.imgAvatarSmall = Utils.findRequiredViewAsType(view, R.id.img_avatar_small, "field 'imgAvatarSmall'", CircleImageView.class);
        activity.txtReporterNameSmall = Utils.findRequiredViewAsType(view, R.id.txt_reporter_name_small, "field 'txtReporterNameSmall'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and clearing the field first means a repeated unbind hits this check
        // and throws instead of clearing twice.
        ReporterActivity a = activity;
        if (a == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // After unbind every bound field is null, so activity code that still touches these views
        // will see null.
        a.appBarLayout = null;
        a.imgBack = null;
        a.imgMenus = null;
        a.rvMore = null;
        a.srlMore = null;

        a.imgBg = null;
        a.collapseToolbar = null;
        a.toolbar = null;

        a.layReporterInfo = null;
        a.layReporterInfoSmall = null;

        a.imgAvatar = null;
        a.txtName = null;
        a.txtTitle = null;
        a.txtPostCount = null;

        a.imgAvatarSmall = null;
        a.txtReporterNameSmall = null;
    }
}
