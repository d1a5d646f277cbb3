/*
 * Lists Topic items, inflating lay_add_topic_item for each row and showing only the topic's name
 * in its txt_topic view.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Topic;

public class AddTopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {
    public AddTopicAdapter() {
        super(R.layout.lay_add_topic_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Topic topic) {
        helper.setText(R.id.txt_topic, topic.getName());
    }
}
