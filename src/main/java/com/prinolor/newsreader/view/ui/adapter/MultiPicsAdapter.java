/*
 * Shows a list of image URLs in either square or 3:2 cells, chosen once by the constructor flag.
 */
package com.prinolor.newsreader.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.GlideImageLoader;

import java.util.List;

public class MultiPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selects both the row layout and which image view and default drawable convert uses. The two
     * must match, because each layout holds a different view id.
     */
    private boolean square;

    public MultiPicsAdapter(boolean square, List<String> datas) {
        super(square ? R.layout.lay_news_item_part_pic_1_ratio_1 : R.layout.lay_news_item_part_3_ratio_2_img, datas);
        this.square = square;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (square) {
            GlideImageLoader.getInstance().displayImage(mContext, item, helper.getView(R.id.img_pic), R.drawable.bg_default_2_1);
        } else {
            GlideImageLoader.getInstance().displayImage(mContext, item, helper.getView(R.id.img_news), R.drawable.bg_default_3_2);
        }
    }
}
