/*
 * Binds each Topic's cover, name and description into lay_topic_item.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Topic;

public class TopicsAdapter extends BaseQuickAdapter<Topic, NewsBaseViewHolder> {
    public TopicsAdapter() {
        super(R.layout.lay_topic_item);
    }

    @Override
    protected void convert(@NonNull NewsBaseViewHolder helper, Topic item) {
        // The cover gets bg_default_2_1 as placeholder; the name goes through the view-checking
        // setter, the description through the base one.
        helper.setImageWithDefault(R.id.img_topic, item.getCover())
                .setTextSafe(R.id.txt_title, item.getName())
                .setText(R.id.txt_des, item.getDescription());
    }
}
