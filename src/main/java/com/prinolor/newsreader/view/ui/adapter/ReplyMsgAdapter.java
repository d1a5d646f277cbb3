package com.prinolor.newsreader.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.CommentItem;

public class ReplyMsgAdapter extends BaseNewsQuickAdapter<CommentItem, NewsBaseViewHolder> {
    public ReplyMsgAdapter() {
        super(R.layout.lay_reply_me_item, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(NewsBaseViewHolder helper, CommentItem item) {
        super.convert(helper, item);
        // The name is cut with truncate at 20, and the colour span below is measured on the cut
        // name.
        String userName= InputValidator.truncate(item.getCommentUserName(),20);
        String title=String.format(mContext.getResources().getString(R.string.msg_reply_title_format),userName);
        SpannableString spannableTitle=new SpannableString(title);
        // The format string must start with the user name. Example: name "Tom" makes 0..3 blue and
        // shrinks the rest of the title to 0.8×.
        spannableTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue_3)),0,userName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTitle.setSpan(new RelativeSizeSpan(0.8f),userName.length(),title.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_user_name,spannableTitle);
        // The grey base colour applies outside the blue span.
        helper.setTextColor(R.id.txt_user_name,mContext.getResources().getColor(R.color.colorGrey1));
        helper.setCircleAvatar(R.id.img_user_avatar,item.getCommentUserAvatar())
                .setTextSafe(R.id.txt_reply_content,item.getReplyContent())
                .setText(R.id.txt_reply_comment,item.getContent());
        // With no news item, the cover shows the default and the title is cleared, so a recycled row
        // shows no old values.
        if(item.getNewsItem()!=null){
            // An empty string when there are no covers makes setImageWithDefault skip loading.
            helper.setImageWithDefault(R.id.img_news_cover,item.getNewsItem().getCovers() !=null
                    && item.getNewsItem().getCovers().size()>0 ?item.getNewsItem().getCovers().get(0):"")
                    .setTextSafe(R.id.txt_news_title,item.getNewsItem().getTitle())
            .setText(R.id.txt_date,item.getDate());
        }else{
            helper.setImageResource(R.id.img_news_cover,R.drawable.bg_default_3_2)
                    .setText(R.id.txt_news_title,"")
                    .setText(R.id.txt_date,item.getDate());
        }
        // These ids are delivered to the adapter's child click listener.
        helper.addOnClickListener(R.id.txt_reply_content);
        helper.addOnClickListener(R.id.txt_reply_comment);
        helper.addOnClickListener(R.id.lay_news_content);
        helper.addOnClickListener(R.id.img_user_avatar);
        helper.addOnClickListener(R.id.txt_user_name);

    }
}
