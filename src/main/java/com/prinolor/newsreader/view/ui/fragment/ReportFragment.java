/*
 * Fragment for a report list screen: it supplies its layout resource and holds four views that
 * ReportFragment_ViewBinding fills in, while its setup and bus hooks are still empty.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;

/**
 * 报道列表
 */
public class ReportFragment extends BaseFragment{

    /**
     * These four fields are set by ReportFragment_ViewBinding from the inflated layout and reset
     * to null by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.img_back)ImageView imgBack;
    @BindView(R.id.txt_page_title) TextView txtPageTitle;
    @BindView(R.id.rv_news_list) RecyclerView rvNewsList;
    @BindView(R.id.srl_refresh) SwipeRefreshLayout srlRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    void initData() {

    }

    @Override
    boolean shouldSubscribeBus() {
        // Returns false, so this fragment asks for no bus subscription.
        return false;
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    protected View getTargetView() {
        return null;
    }
}
