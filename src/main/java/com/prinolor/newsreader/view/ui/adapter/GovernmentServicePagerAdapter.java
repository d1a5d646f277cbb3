/*
 * Pages a list of government services as grids: each page is a new RecyclerView with a five-column
 * grid holding a ten-item slice of the list. A tap on a cell resolves the service from that page's
 * own adapter and opens it. Pages are built again each time the pager asks for them.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The government services of a news list row, ten to a page in five columns and two rows. A tap
 * opens the service the way the services tab does: open == 1 in the in-app detail screen, any
 * other value through AppUtils.openUrl.
 */
public class GovernmentServicePagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 10;
    private static final int COLUMNS = 5;

    private final List<GovernmentServiceItem> services;

    public GovernmentServicePagerAdapter(List<GovernmentServiceItem> services) {
        this.services = services != null ? services : new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Rounds up: 23 services give (23 + 9) / 10 = 3 pages, and 0 services give 0 pages.
        return (services.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));

        // For 23 services, page 2 takes indexes 20 up to 23, a short last page of three cells.
        int from = position * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, services.size());
        GovServiceAdapter adapter = new GovServiceAdapter();
        // The slice is copied because subList is only a view over the backing list.
        adapter.setNewData(new ArrayList<>(services.subList(from, to)));
        adapter.setOnItemClickListener((quickAdapter, view, index) ->
                openService(view.getContext(), adapter.getItem(index)));
        recyclerView.setAdapter(adapter);

        container.addView(recyclerView);
        return recyclerView;
    }

    private void openService(Context context, GovernmentServiceItem item) {
        // A cell with no item behind it is ignored.
        if (item == null) {
            return;
        }
        if (item.getOpen() == 1) {
            Navigator.startNewsDetailWithSource(context, ListItem.build(item.getJumpUrl()), "");
        } else {
            AppUtils.openUrl(context, item.getJumpUrl());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are not reused; the removed grid is dropped and built again the next time it is
        // needed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
