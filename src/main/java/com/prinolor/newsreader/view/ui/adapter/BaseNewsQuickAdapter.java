/*
 * Base for quick adapters that apply a shared view filter: its convert applies the ViewUtils
 * filter to the row's root view whenever the filter is enabled. Subclasses that override convert
 * must call super.convert to keep that behaviour.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.util.ViewUtils;

import java.util.List;

public abstract class BaseNewsQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    public BaseNewsQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseNewsQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseNewsQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(K baseViewHolder, T t) {
        if(ViewUtils.isFilterEnabled()) {
            ViewUtils.applyFilter(baseViewHolder.itemView);
        }
    }
}
