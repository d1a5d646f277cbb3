/*
 * Lists one channel's short videos in a two-column grid with paging, and opens the video pager at
 * the tapped item. createAdapter also reads the channel and the optional title image from the
 * intent. It therefore has to run before loadData or any item click, since both use the channel's
 * id. Loading goes through the injected presenter, which renders results back into this activity
 * as its list view.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.di.ShortVideoComponent2;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.ShortVideoSubListAdapter;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShortVideoListActivity extends BaseLoadMoreActivity<NewsItem> {
    /**
     * Set in createAdapter and null until then.
     */
    private Channel channel;

    @Inject
    NewsListPresenter presenter;

    public static Intent createIntent(Context context, Channel channel, String imageUrl) {
        Intent intent = new Intent(context, ShortVideoListActivity.class);
        intent.putExtra("DATA", channel);
        // The TITLE extra holds the image URL, not text.
        intent.putExtra("TITLE", imageUrl);
        return intent;
    }

    @Override
    public void initComponent() {
        // The component is used only to inject the presenter and is not kept.
        ShortVideoComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .build()
                .inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext2(), 2);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The padding is 5dp on the left, 15dp on the top, 15dp on the right and none at the
        // bottom.
        rvMore.setPadding(DisplayUtils.dpToPx(getContext2(), 5.0F),
                DisplayUtils.dpToPx(getContext2(), 15.0F),
                DisplayUtils.dpToPx(getContext2(), 15.0F),
                0);

        channel = (Channel) getIntent().getSerializableExtra("DATA");
        // The label joins the channel name with the channel and short video strings, and the value
        // is 1.
        trackEventLabelDuration("widget", channel.getChannelName() +
                getResources().getString(R.string.channel) +
                getResources().getString(R.string.short_video), 1L);

        String imageUrl = getIntent().getStringExtra("TITLE");
        // The title image is shown only when a URL was passed.
        if (imageUrl != null) {
            GlideImageLoader.getInstance().displayImage(getApplicationContext(), imageUrl, imgTitle);
            imgTitle.setVisibility(View.VISIBLE);
        }
        txtPageTitle.setText(R.string.short_video_square);

        ShortVideoSubListAdapter adapter = new ShortVideoSubListAdapter(true);
        adapter.setOnItemClickListener((adapter12, view, position) ->
                onItemClicked(adapter, adapter12, view, position));
        return adapter;
    }

    private void onItemClicked(ShortVideoSubListAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Passes the channel id as the content id, together with the adapter's whole current data
        // list and the tapped index.
        Navigator.startShortVideoFromList(this, (long) channel.getChannelId(), (ArrayList) adapter.getData(), position);
    }

    @Override
    public void loadData() {
        // The view is registered on each call, before the request that will render into it.
        presenter.setNewsListView(this);
        presenter.loadShortVideoNews((long) channel.getChannelId(), false, getLoadMode());
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both spacing arguments are 10dp.
        return new DividerDecoration(DisplayUtils.dpToPx(getContext2(), 10.0F),
                DisplayUtils.dpToPx(getContext2(), 10.0F));
    }
}
