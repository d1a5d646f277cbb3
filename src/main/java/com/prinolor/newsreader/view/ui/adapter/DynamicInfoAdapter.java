/*
 * Binds a user's activity records to rows, with the kind of activity fixed per adapter by the
 * constructor's type. convert first sets the heading, icon and reply block for that type, then
 * fills the shared part: the article's first cover, video tag, title, date and click targets. In
 * the comment type, a reply shows the replied-to user's name in blue, and tapping the name opens
 * that user's activity page. Clicks on the marked child views go to the adapter's item-child click
 * listener.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;

public class DynamicInfoAdapter extends BaseNewsQuickAdapter<DynamicInfo, NewsBaseViewHolder> {

    // 1: like, 2: comment, 3: share
    private int type;
    /**
     * When true, the remove icon is shown in comment rows and gets a click listener.
     */
    private boolean showRemove;

    public DynamicInfoAdapter(int type, boolean showRemove) {
        super(R.layout.lay_dynamic_item);
        this.type = type;
        this.showRemove = showRemove;
    }

    // Greys out the text from the marker character to the end.
    private SpannableString buildHighlightedText(@StringRes int id) {
        // The string resource must contain the marker character, because indexOf returns -1
        // otherwise and that is not a valid span start.
        String str = mContext.getResources().getString(id);
        SpannableString spannableString = new SpannableString(str);
        int startIndex = str.indexOf("\u4e86");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorGrey1)), startIndex, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void convert(NewsBaseViewHolder helper, final DynamicInfo item) {
        super.convert(helper, item);
        TextView txtTitle = helper.getView(R.id.txt_title);
        NewsItem newsItem = item.getNewsItem();
        // Any other type value sets no heading, icon or reply views, so a recycled row keeps what
        // it showed before.
        switch (type) {
            case 1:
                txtTitle.setText(buildHighlightedText(R.string.like_article));
                break;
            case 2:
                Drawable drawable0 = mContext.getResources().getDrawable(R.drawable.ic_dynamic_comment);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                drawable0.setBounds(0, 0, drawable0.getIntrinsicWidth(), drawable0.getIntrinsicHeight());
                txtTitle.setCompoundDrawables(drawable0, null, null, null);
                // setGone shows the view when the flag is true and sets it GONE otherwise, so the
                // remove icon follows showRemove.
                helper.setGone(R.id.img_remove_comment, showRemove);
                // A comment with no reply info is a top-level comment, so the reply block and its
                // separator are hidden.
                if (item.getReplyInfo() == null) {
                    txtTitle.setText(buildHighlightedText(R.string.comment_article));
                    helper.setTextSafe(R.id.txt_reply_comment, item.getComment());
                    helper.setVisible(R.id.txt_reply_comment, true);
                    helper.setGone(R.id.txt_reply_content, false);
                    helper.setGone(R.id.view_sp1, false);
                } else {
                    txtTitle.setText(buildHighlightedText(R.string.reply_comment));
                    helper.setTextSafe(R.id.txt_reply_comment, item.getComment());
                    helper.setVisible(R.id.txt_reply_content, true);
                    helper.setVisible(R.id.view_sp1, true);
                    helper.setVisible(R.id.txt_reply_comment, true);

                    // The nickname is cut to at most 20 characters before formatting, and the blue
                    // span below is measured on the formatted text.
                    String userName = InputValidator.truncate(item.getReplyInfo().getNickName(), 20);
                    String content = mContext.getResources().getString(R.string.dynamic_comment_format);
                    String commentContent = String.format(content, userName, item.getReplyInfo().getComment());
                    SpannableString spannableString = new SpannableString(commentContent);
                    // The colour runs from index 0 up to the first full-width colon, so the format
                    // resource must put that colon after the name. For example, "Ann" followed by
                    // the colon and "hi" gives a span of 0 to 3.
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue_3)), 0, commentContent.indexOf("："), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The reply info is read again at click time, from the item captured
                            // when the row was bound.
                            Navigator.startUserDynamic(mContext, item.getReplyInfo().getUserId());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {

                        }
                    };
                    spannableString.setSpan(clickableSpan, 0, commentContent.indexOf("："), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView txtContent = helper.getView(R.id.txt_reply_content);
                    // A ClickableSpan only receives taps when the TextView uses
                    // LinkMovementMethod.
                    txtContent.setMovementMethod(LinkMovementMethod.getInstance());
                    helper.setText(R.id.txt_reply_content, spannableString);
                }
                break;
            case 3:
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.ic_dynamic_share);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                txtTitle.setCompoundDrawables(drawable1, null, null, null);
                txtTitle.setText(buildHighlightedText(R.string.share_article));
                break;
        }

        // Only the first cover is shown, and a null or empty list shows the default image.
        if (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) {
            helper.setImageWithDefault(R.id.img_news_cover, newsItem.getCovers().get(0));
        } else {
            helper.setImageResource(R.id.img_news_cover, R.drawable.bg_default_3_2);
        }
        // show types 18 and 5 carry a video tag
        if (newsItem.getShowType() == 18 || newsItem.getShowType() == 5) {
            helper.setVisible(R.id.img_video_tag, true);
        } else {
            helper.setVisible(R.id.img_video_tag, false);
        }

        helper.setTextSafe(R.id.txt_news_title, newsItem.getTitle());
        helper.setTextSafe(R.id.txt_date, item.getDate());
        // These listeners are registered on every bind, including for views hidden in this row's
        // type.
        helper.addOnClickListener(R.id.txt_reply_content);
        helper.addOnClickListener(R.id.txt_reply_comment);
        helper.addOnClickListener(R.id.lay_news_content);
        if (showRemove) {
            helper.addOnClickListener(R.id.img_remove_comment);
        }
    }
}
