/*
 * Binds push messages to rows with a title, content, date and a rounded image.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.util.GlideImageLoader;

public class MessageAdapter extends BaseNewsQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.lay_message_item_push);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // Empty title, content or image reset the row's previous values. The date is always set.
        if (!TextUtils.isEmpty(item.getMsgTitle())) {
            helper.setText(R.id.txt_msg_title, item.getMsgTitle());
        } else {
            helper.setText(R.id.txt_msg_title, "");
        }
        if (!TextUtils.isEmpty(item.getMsgContent())) {
            helper.setText(R.id.txt_msg_content, item.getMsgContent());
        } else {
            helper.setText(R.id.txt_msg_content, "");
        }
        // The date is set unchecked, while the other fields fall back to empty text or the default
        // image.
        helper.setText(R.id.txt_msg_date, item.getMsgDate());
        if (!TextUtils.isEmpty(item.getMsgImg())) {
            GlideImageLoader.getInstance().displayRoundImage(mContext, item.getMsgImg(), helper.getView(R.id.img_msg), R.drawable.ic_default_image);
        } else {
            // Without an image URL, the default drawable replaces any image left from a recycled
            // row.
            helper.setImageResource(R.id.img_msg, R.drawable.ic_default_image);
        }
    }
}
