/*
 * Renders a daily news page as sections, each row holding a tag and a nested vertical list of that
 * section's news. convert builds a fresh NewsListAdapter on every bind, finds where the global
 * selected index falls by summing the sizes of earlier sections, applies night or day colours and
 * adds a footer only to the last row. Once a nested list stops scrolling, the items up to its last
 * visible row go to preLoadList. Taps inside nested lists are forwarded to this adapter's own
 * click listeners, so those must be set before a user taps.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.viewmodel.DailyNewsDetailViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DailyNewsDetailAdapter extends BaseNewsQuickAdapter<DailyNewsDetailViewModel, BaseViewHolder> {
    /**
     * Number of sub-items in the sections before the one being bound. selectedPosition counts
     * across all sections.
     */
    private int loadedCount = 0;
    /**
     * Fixed at construction; chooses tag colour, divider colour, footer layout and the
     * sub-adapter's night mode.
     */
    private boolean isNight;
    private NewsPresenter visibleCallback;
    private NewsReadPresenter listener;
    /**
     * -1 means no selection; any value outside a section's range leaves that section unmarked.
     */
    private int selectedPosition = -1;

    public DailyNewsDetailAdapter(NewsReadPresenter listener, NewsPresenter visibleCallback, boolean isNight) {
        super(R.layout.lay_daily_news_list_item, null);
        this.isNight = isNight;
        this.visibleCallback = visibleCallback;
        this.listener = listener;
    }

    /**
     * Inflating with the sub list as parent but not attaching gives the footer that list's layout
     * params.
     */
    private void addFooter(NewsListAdapter subAdapter, RecyclerView subListRv, boolean isNight) {

        View view;
        if (isNight) {
            view = LayoutInflater.from(subListRv.getContext()).inflate(R.layout.lay_daily_news_detail_night_bottom, subListRv, false);
        } else {
            view = LayoutInflater.from(subListRv.getContext()).inflate(R.layout.lay_daily_news_detail_day_bottom, subListRv, false);
        }
        subAdapter.setFooterView(view);
    }


    /**
     * Needs at least two visible rows. It sends everything from the list start to before the last
     * visible index minus headers, not just the visible window. Example: no header, rows 2 to 5
     * visible gives items 0 to 4.
     */
    private void reportVisibleNews(RecyclerView recyclerView, NewsListAdapter subAdapter) {
        Logger.d("getVisibleNewsContent");
        if (recyclerView == null) {
            return;
        }
        // The cast holds because convert always installs a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstPo = layoutManager.findFirstVisibleItemPosition();
        int lastPo = layoutManager.findLastVisibleItemPosition();
        Logger.d("get news item from pos " + firstPo + " to " + lastPo);
        if (lastPo > firstPo && firstPo >= 0 && subAdapter.getData() != null && subAdapter.getData().size() > lastPo - 1) {
            List<NewsItem> pubList = NewsListViewModel.transformViewModels(subAdapter.getData().subList(0, lastPo - subAdapter.getHeaderLayoutCount()));
            visibleCallback.preLoadList(pubList);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, DailyNewsDetailViewModel item) {
        super.convert(helper, item);
        helper.setText(R.id.txt_tag, item.getKey()).setTextColor(R.id.txt_tag, isNight ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.color_black_title));

        RecyclerView subListRv = helper.getView(R.id.rv_sub_list);
        // Converted once here; the sub-adapter and the range check below both use this list.
        List<NewsListViewModel> listViewModels = NewsListViewModel.transform(item.getDataList());

        final NewsListAdapter subAdapter = new NewsListAdapter(listener, listViewModels);
        // Maps the global selected index into this section. Example: sections of 3 and 4 items
        // with selectedPosition 5. The first section checks 5 <= 2 and fails. For the second,
        // loadedCount is 3, so it checks 5 <= 6 and passes, giving local index 2.
        this.loadedCount = 0;
        for (DailyNewsDetailViewModel section : getData()) {
            // Identity comparison stops at this exact section object.
            if (section == item) {
                break;
            }
            // Earlier sections are converted again only to count their items.
            this.loadedCount += NewsListViewModel.transform(section.getDataList()).size();
        }
        if (this.selectedPosition <= this.loadedCount + listViewModels.size() - 1 && this.selectedPosition >= 0) {
            subAdapter.setPlayState(this.selectedPosition - this.loadedCount, this.isNight);
        }
        subAdapter.setNightMode(isNight);
        subListRv.setHasFixedSize(true);
        subListRv.setNestedScrollingEnabled(false);
        subListRv.setLayoutManager(new LinearLayoutManager(subListRv.getContext()));
        // Clearing all decorations keeps rebinds of a recycled row from stacking dividers.
        while (subListRv.getItemDecorationCount() > 0) {
            subListRv.removeItemDecorationAt(0);
        }
        if (isNight) {
            subListRv.addItemDecoration(new DividerDecoration(0, DisplayUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.color_black_title)));
        } else {
            subListRv.addItemDecoration(new DividerDecoration(0, DisplayUtils.dp2px(mContext, 0.5f), mContext.getResources().getColor(R.color.color_white_gray)));
        }
        subAdapter.bindToRecyclerView(subListRv);

        // Only the last row gets a footer.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            addFooter(subAdapter, subListRv, isNight);
        }
        // Dropping old listeners keeps a recycled row from reporting once per past bind.
        subListRv.clearOnScrollListeners();
        subListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0: scrolling has stopped
                if (newState == 0) {
                    reportVisibleNews(subListRv, subAdapter);
                }
            }
        });

        // The forwarded adapter is the nested NewsListAdapter and the position is its own index,
        // not this adapter's.
        subAdapter.setOnItemClickListener((adapter, view, position) -> dispatchItemClick(adapter, view, position));
        subAdapter.setOnItemChildClickListener((adapter, view, position) -> dispatchItemChildClick(adapter, view, position));


    }

    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        getOnItemClickListener().onItemClick(adapter, view, position);
    }

    private void dispatchItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        getOnItemChildClickListener().onItemChildClick(adapter, view, position);
    }

    /**
     * Nothing is refreshed here; rows show the new selection only once they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
