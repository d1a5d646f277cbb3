/*
 * Shows each government service as its icon, with bg_default_gov passed as the placeholder image.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.GovernmentServiceItem;

public class GovServiceAdapter extends BaseQuickAdapter<GovernmentServiceItem, NewsBaseViewHolder> {

    public GovServiceAdapter() {
        super(R.layout.lay_gov_service_item);
    }

    @Override
    protected void convert(@NonNull NewsBaseViewHolder helper, GovernmentServiceItem item) {
        helper.setImageWithPlaceholder(R.id.img_service, item.getIcon(), R.drawable.bg_default_gov);
    }
}
