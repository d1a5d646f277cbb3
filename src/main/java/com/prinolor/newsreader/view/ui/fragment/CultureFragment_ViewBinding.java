/*
 * Butter Knife binding for CultureFragment: the constructor finds five views in source by id and
 * assigns them to the fragment's fields, failing when one is missing or of the wrong type. unbind
 * sets those fields back to null.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CultureFragment_ViewBinding implements Unbinder {
    private CultureFragment target;

    @UiThread
    public CultureFragment_ViewBinding(CultureFragment target, View source) {
        this.target = target;

        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
        target.srtRefresh = Utils.findRequiredViewAsType(source, R.id.srt_refresh, "field 'srtRefresh'", SmartRefreshLayout.class);
        target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_culture_list, "field 'rvNewsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CultureFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBg = null;
        target.imgSearch = null;
        target.txtPageTitle = null;
        target.srtRefresh = null;
        target.rvNewsList = null;
    }
}
