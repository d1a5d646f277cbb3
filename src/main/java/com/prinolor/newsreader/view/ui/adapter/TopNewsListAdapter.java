package com.prinolor.newsreader.view.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.GlideImageLoader;

import java.util.List;

public class TopNewsListAdapter extends BaseNewsQuickAdapter<NewsItem, BaseViewHolder> {

    public TopNewsListAdapter(List<NewsItem> topics) {
        // Shares the topic row layout and hides the participant count in it.
        super(R.layout.lay_news_item_topic_item_h, topics);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        super.convert(helper, item);

        item.setColumnName(mContext.getResources().getString(R.string.top_news));
        helper.setText(R.id.txt_news_topic,item.getTitle());
        // Hidden as GONE, because this list has no participant count.
        helper.setGone(R.id.txt_num_participant,false);
        if (item.getCovers() != null && item.getCovers().size() > 0) {
            GlideImageLoader.getInstance().displayImage(mContext, item.getCovers().get(0), (ImageView) helper.getView(R.id.img_tops), R.drawable.bg_default_2_1);
        }
    }
}
