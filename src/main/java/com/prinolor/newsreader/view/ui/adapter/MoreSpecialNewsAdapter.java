/*
 * Shows special-topic news rows. The title is prefixed with an inline tag image, and the row shows
 * the first sub-article's title and cover along with the topic's own cover. Missing covers fall
 * back to default drawables, and missing sub-articles clear the subtitle.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.widget.TagSpan;

public class MoreSpecialNewsAdapter extends BaseQuickAdapter<NewsItem, NewsBaseViewHolder> {

    public MoreSpecialNewsAdapter() {
        super(R.layout.lay_news_item_special_wrap, null);
    }

    @Override
    protected void convert(NewsBaseViewHolder helper, NewsItem item) {
        String title = item.getTitle();
        // the leading full-width space is replaced by the tag view
        SpannableString string = new SpannableString("\u3000" + title);
        // The tag layout is inflated on every bind, with no parent, only to be drawn into a
        // bitmap.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_special_news_tag, null);
        // The span covers only index 0, so the tag bitmap takes the place of the prefixed space
        // and the title text follows unchanged.
        string.setSpan(new TagSpan(mContext, DisplayUtils.viewToBitmap(view), 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_news_title, string);
        // Only the first sub-article is shown, and a null or empty list clears the subtitle.
        if (item.getNewsSubList() != null && item.getNewsSubList().size() > 0) {
            helper.setTextSafe(R.id.txt_sp_news_sub_title, item.getNewsSubList().get(0).getTitle());
        } else {
            helper.setText(R.id.txt_sp_news_sub_title, "");
        }
        helper.getView(R.id.lay_sp_news).setBackgroundColor(mContext.getResources().getColor(R.color.color_white));

        // The "view all" link is always hidden here, although it still gets a click listener
        // below.
        helper.setGone(R.id.txt_view_all_sp_news, false);
        if (item.getCovers() != null && item.getCovers().size() > 0) {
            helper.setImageWithPlaceholder(R.id.img_news, item.getCovers().get(0), R.drawable.bg_default_2_1);
        } else {
            helper.setImageResource(R.id.img_news, R.drawable.bg_default_2_1);
        }
        // The sub-cover needs a non-empty sub-list whose first entry has a non-empty cover list.
        // Otherwise the 3:2 default image is set.
        if (item.getNewsSubList() != null && item.getNewsSubList().size() > 0 &&
                item.getNewsSubList().get(0).getCovers() != null &&
                item.getNewsSubList().get(0).getCovers().size() > 0) {
            helper.setImageWithDefault(R.id.img_sp_news_sub_cover, item.getNewsSubList().get(0).getCovers().get(0));
        } else {
            helper.setImageResource(R.id.img_sp_news_sub_cover, R.drawable.bg_default_3_2);
        }

        helper.addOnClickListener(R.id.img_sp_news_sub_cover);
        helper.addOnClickListener(R.id.txt_sp_news_sub_title);
        helper.addOnClickListener(R.id.txt_view_all_sp_news);
    }
}
