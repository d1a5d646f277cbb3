package com.prinolor.newsreader.view.ui.adapter;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.MessageInfo;

public class SysMsgAdapter extends BaseNewsQuickAdapter<MessageInfo, NewsBaseViewHolder> {
    public SysMsgAdapter() {
        super(R.layout.lay_msg_nofity_item);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(NewsBaseViewHolder helper, MessageInfo item) {
        super.convert(helper, item);

        // Only the title skips a missing view. Content and date go through the base setText.
        helper.setTextSafe(R.id.txt_notify_title, item.getMsgTitle())
                .setText(R.id.txt_notify_content, item.getMsgContent())
                .setText(R.id.txt_date, item.getMsgDate());

    }
}
