/*
 * Connects SearchActivity's view fields to the views of its layout and detaches them again,
 * implementing ButterKnife's Unbinder. The one-argument constructor passes the window's decor view
 * to the two-argument one, which looks up every field by resource ID. unbind clears the activity
 * reference first and then every field, so a binding can be unbound only once.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.prinolor.newsreader.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; its null value marks the binding as
     * already cleared.
     */
    private SearchActivity activity;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        this.activity = activity;

        // A missing ID, or a view of another class, makes the lookup fail with the quoted field
        // name before the activity can use that field.
        activity.edtSearch = Utils.findRequiredViewAsType(view, R.id.edt_search_activity, "field 'edtSearch'", EditText.class);
        activity.txtCancel = Utils.findRequiredViewAsType(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);

        activity.tabSearch = Utils.findRequiredViewAsType(view, R.id.tab_search, "field 'tabSearch'", SlidingTabLayout.class);
        activity.vpSearchResult = Utils.findRequiredViewAsType(view, R.id.vp_search_result, "field 'vpSearchResult'", ViewPager.class);

        activity.txtHistoryKeys = Utils.findRequiredViewAsType(view, R.id.txt_history_keys, "field 'txtHistoryKeys'", TextView.class);
        activity.rvSearchHistory = Utils.findRequiredViewAsType(view, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
        activity.imgClearSearchText = Utils.findRequiredViewAsType(view, R.id.img_clear_search_text, "field 'imgClearSearchText'", ImageView.class);

        activity.tagLayout = Utils.findRequiredViewAsType(view, R.id.tfl_hot_keys, "field 'tagLayout'", TagContainerLayout.class);
        activity.txtHotKeys = Utils.findRequiredViewAsType(view, R.id.txt_hot_keys, "field 'txtHotKeys'", TextView.class);

        // laySearch is bound as plain View, so only its presence is checked.
        activity.laySearch = Utils.findRequiredView(view, R.id.lay_search, "field 'laySearch'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity a = activity;
        if (a == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind throws at the check above instead of
        // running again.
        activity = null;
        a.edtSearch = null;
        a.txtCancel = null;
        a.tabSearch = null;
        a.vpSearchResult = null;
        a.txtHistoryKeys = null;
        a.rvSearchHistory = null;
        a.imgClearSearchText = null;
        a.tagLayout = null;
        a.txtHotKeys = null;
        a.laySearch = null;
    }
}
