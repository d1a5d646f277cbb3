/*
 * Binds the seven view fields of BaseLoadMoreActivity by resource id and clears them again on
 * unbind. Each lookup goes through Utils.findRequired*, which fails when the view is missing or
 * has the wrong type and names the field in the message.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class BaseLoadMoreActivity_ViewBinding implements Unbinder {
    private BaseLoadMoreActivity target;

    @UiThread
    public BaseLoadMoreActivity_ViewBinding(BaseLoadMoreActivity target) {
        // Searches the activity's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseLoadMoreActivity_ViewBinding(BaseLoadMoreActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
        target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
        target.spView = Utils.findRequiredView(source, R.id.sp_view, "field 'spView'");
        target.srlMore = Utils.findRequiredViewAsType(source, R.id.srl_more, "field 'srlMore'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLoadMoreActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields so the check holds from
        // then on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imgBack = null;
        target.imgTitle = null;
        target.txtPageTitle = null;
        target.rvMore = null;
        target.spView = null;
        target.srlMore = null;
    }
}
