package com.prinolor.newsreader.view.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.GlideImageLoader;

import java.util.List;

/**
 * 专题列表
 */
public class NewsTopicsListAdapter extends BaseNewsQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * isFullScreen picks one of two topic layouts. Both must contain the ids used in convert.
     */
    public NewsTopicsListAdapter(List<NewsItem> topics,boolean isFullScreen) {
        super(isFullScreen?R.layout.lay_news_item_topic_item_fullscreen:R.layout.lay_news_item_topic_item_h, topics);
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

        // This writes the column name onto the NewsItem itself on every bind.
        item.setColumnName(mContext.getResources().getString(R.string.topics));
        helper.setText(R.id.txt_news_topic,item.getTitle());
        helper.setText(R.id.txt_num_participant,String.format(mContext.getResources().getString(R.string.topics_participant),item.getTopicAttendCount()));
        // With no covers, img_tops shows the default placeholder.
        if(item.getCovers() !=null && item.getCovers().size()>0){
            GlideImageLoader.getInstance().displayImage(mContext,item.getCovers().get(0),(ImageView)helper.getView(R.id.img_tops),R.drawable.bg_default_2_1);
        }else{
            helper.setImageResource(R.id.img_tops,R.drawable.bg_default_2_1);
        }
    }
}
