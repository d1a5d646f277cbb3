/*
 * Builds rows for likes on the user's comments: a formatted title with the liker's name in blue,
 * their round avatar, the comment text and the date. The avatar and the name are click targets.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.CommentItem;

public class LikeCommentMsgAdapter extends BaseNewsQuickAdapter<CommentItem, NewsBaseViewHolder> {

    public LikeCommentMsgAdapter() {
        super(R.layout.lay_like_my_comment_item, null);
    }

    @Override
    protected void convert(NewsBaseViewHolder helper, CommentItem item) {
        super.convert(helper, item);
        // The name is cut to at most 20 characters before formatting.
        String userName = InputValidator.truncate(item.getCommentUserName(), 20);

        String titleText = String.format(mContext.getResources().getString(R.string.msg_like_comment_title_format), userName);
        SpannableString spannableString = new SpannableString(titleText);
        // The blue span covers indexes 0 to the name's length, which assumes the format resource
        // puts the name first. For example, "Ann" colours indexes 0 to 3.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue_3)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_user_name, spannableString);
        helper.setCircleAvatar(R.id.img_user_avatar, item.getCommentUserAvatar()).setTextSafe(R.id.txt_comment_content, item.getContent());
        helper.setTextSafe(R.id.txt_date, item.getDate());
        helper.addOnClickListener(R.id.img_user_avatar);
        helper.addOnClickListener(R.id.txt_user_name);
    }
}
