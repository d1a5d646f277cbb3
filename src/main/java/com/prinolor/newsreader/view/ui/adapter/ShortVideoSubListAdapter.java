/*
 * Binds short-video items as a thumbnail with a title and tags each item with the short-video
 * column name. Outside full screen each cell's width is set to half the screen width less margins,
 * giving two cells per row.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.DisplayUtils;

import java.util.List;

public class ShortVideoSubListAdapter extends BaseNewsQuickAdapter<NewsItem, NewsBaseViewHolder> {

    /**
     * Set once by a constructor; the list constructor always leaves it false.
     */
    private boolean fullScreen;

    public ShortVideoSubListAdapter(List<NewsItem> data) {
        this(false, data);
    }

    public ShortVideoSubListAdapter(boolean isFullScreen) {
        super(R.layout.lay_news_item_short_video, null);
        fullScreen = isFullScreen;
    }

    private ShortVideoSubListAdapter(boolean isFullScreen, List<NewsItem> data) {
        super(R.layout.lay_news_item_short_video, data);
        fullScreen = isFullScreen;
    }

    @Override
    protected void convert(NewsBaseViewHolder helper, NewsItem item) {
        super.convert(helper, item);

        item.setColumnName(mContext.getResources().getString(R.string.short_video_square));
        if (!fullScreen) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Screen width minus two 15dp margins and a 10dp gap, halved: at 1080px wide and
            // density 3 this is (1080 - 90 - 30) / 2 = 480px.
            param.width = (DisplayUtils.getScreenSize(mContext).x - DisplayUtils.dp2px(mContext,15f) * 2
                    - DisplayUtils.dp2px(mContext,10f)) / 2;
            helper.itemView.setLayoutParams(param);
        }

        // Only the first cover is shown as the thumbnail.
        helper.setImageWithDefault(R.id.img_thumb, item.getCovers().get(0))
                .setTextSafe(R.id.txt_video_des, item.getTitle());

    }

}
