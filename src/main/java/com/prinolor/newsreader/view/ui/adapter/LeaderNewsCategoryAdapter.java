/*
 * Shows news categories as cover images, the first cover of each item, in
 * lay_news_item_leader_category rows.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.ViewUtils;

import java.util.List;

public class LeaderNewsCategoryAdapter extends BaseQuickAdapter<NewsItem, NewsBaseViewHolder> {

    public LeaderNewsCategoryAdapter(List<NewsItem> data) {
        super(R.layout.lay_news_item_leader_category, data);
    }

    @Override
    protected void convert(@NonNull NewsBaseViewHolder helper, NewsItem item) {
        // When the global view filter is enabled, it is applied to the whole row on each bind.
        if (ViewUtils.isViewFilterEnabled()) {
            ViewUtils.applyViewFilter(helper.itemView);
        }
        // Items without a cover pass null, which leaves the image as it is.
        helper.setImageWithDefault(R.id.img_category,
                item.getCovers() == null || item.getCovers().isEmpty() ? null : item.getCovers().get(0));
    }
}
