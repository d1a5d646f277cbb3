/*
 * Shows channels as selectable items in a draggable list built from lay_choose_channel_item. Each
 * ChannelViewModel carries its own selected flag, which convert copies to the name view's selected
 * state. setSelectedPosition rewrites the flags so that at most one is set, then redraws the list.
 * A display style of 1 switches to the column background and a fixed name height.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.viewmodel.ChannelViewModel;

import java.util.List;

public class ChooseChannelAdapter extends BaseItemDraggableAdapter<ChannelViewModel, BaseViewHolder> {
    private int displayStyle;

    public ChooseChannelAdapter(int style) {
        this(null, style);
    }

    public ChooseChannelAdapter(List<ChannelViewModel> data, int stype) {
        super(R.layout.lay_choose_channel_item, data);
        displayStyle = stype;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelViewModel item) {
        if(ViewUtils.isFilterEnabled()) {
            ViewUtils.applyFilter(helper.itemView);
        }
        // Style 1 sets a height of 32 dp, converted to pixels for the screen density; other styles
        // keep the layout's own height.
        if (displayStyle == 1) {
            helper.setBackgroundRes(R.id.txt_channel_name, R.drawable.bg_column_item);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.itemView.findViewById(R.id.txt_channel_name).getLayoutParams();
            params.height = DisplayUtils.dp2px(mContext, 32);
            helper.itemView.findViewById(R.id.txt_channel_name).setLayoutParams(params);
        }
        helper.setText(R.id.txt_channel_name, item.getChannel().getChannelName());
        if (item.isSelected()) {
            helper.getView(R.id.txt_channel_name).setSelected(true);
        } else {
            helper.getView(R.id.txt_channel_name).setSelected(false);
        }
    }

    /**
     * Example: with five channels and position 2, only the third channel is marked; a position
     * outside 0..size-1 clears every flag.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).setSelected(true);
            } else {
                mData.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
