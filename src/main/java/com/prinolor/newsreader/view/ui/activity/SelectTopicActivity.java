/*
 * Screen that lists topics for the user to pick, and returns the chosen one to the caller as the
 * activity result. initViews first injects the CommunityNewsPresenter, then registers this
 * activity as its topics view and starts the first load. The presenter answers through renderItems
 * or clearItems, and both choose their behaviour from the shared loadMode field. Scrolling to the
 * end calls onLoadMoreRequested, which switches loadMode to LOAD_MORE and asks for the next page.
 * Tapping a topic sets RESULT_OK with the topic under the "DATA" extra and finishes the activity.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.CommunityComponent2;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.adapter.AddTopicAdapter;
import com.prinolor.newsreader.mvp.view.ListView;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SelectTopicActivity extends BaseFragmentActivity implements ListView<Topic>, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.txt_post)
    TextView txtPost;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private AddTopicAdapter topicAdapter;
    @Inject
    CommunityNewsPresenter presenter;
    private LoadMode loadMode = LoadMode.FIRST_LOAD;

    /**
     * Builds CommunityComponent2 and injects this activity, filling the presenter field. It must
     * run before anything touches presenter, which is why initViews calls it first.
     */
    private void requestTopics() {
        CommunityComponent2.builder().appComponent(getAppComponent()).activityModule(createActivityModule()).
                communityNewsUseCaseModule(new CommunityNewsUseCaseModule()).build().inject(this);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Intent data = new Intent();
        data.putExtra("DATA", topicAdapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }

    private void onCancelClicked(Object o) throws Exception {
        finish();
    }

    private void retryLoad() {
        presenter.loadTopics(loadMode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_topic;
    }

    @Override
    protected void initViews() {
        requestTopics();
        // The post button is hidden because picking an item already returns the result and closes
        // the screen.
        txtPost.setVisibility(View.GONE);
        txtPageTitle.setText(R.string.add_topic);
        topicAdapter = new AddTopicAdapter();
        topicAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));

        // throttleFirst keeps only the first click in each one-second window, so rapid taps on
        // cancel reach onCancelClicked once per window.
        addDisposable(RxView.clicks(txtCancel).
                throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> onCancelClicked(o)));
        presenter.setTopicsView(this);
        // If showNoConnectionRetry returns true, loading is left to retryLoad, which it receives
        // as the retry action. Otherwise the first page is requested at once.
        if (!EmptyViews.showNoConnectionRetry(topicAdapter, rvList, () -> retryLoad())) {
            presenter.loadTopics(loadMode);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Handles an empty result. It re-enables load-more, which onLoadMoreRequested turned off. On
     * the first load the adapter shows the no-data view; on a later page loadMoreEnd marks the
     * list as finished.
     */
    @Override
    public void clearItems() {
        topicAdapter.setEnableLoadMore(true);
        switch (loadMode) {
            case FIRST_LOAD:
                EmptyViews.showNoData(topicAdapter, rvList);
                break;
            case LOAD_MORE:
                topicAdapter.loadMoreEnd();
                break;
        }
    }

    /**
     * On the first load the adapter's data is replaced; on later pages the items are appended and
     * the pending load-more is marked complete. Load-more is re-enabled first, so the next scroll
     * to the end can ask again.
     */
    @Override
    public void renderItems(List<Topic> items) {
        topicAdapter.setEnableLoadMore(true);
        switch (loadMode) {
            case FIRST_LOAD:
                topicAdapter.setNewData(items);
                break;
            case LOAD_MORE:
                topicAdapter.addData(items);
                topicAdapter.loadMoreComplete();
                break;
        }
    }

    /**
     * loadMode stays LOAD_MORE from here on, so every later result is appended. Load-more is
     * disabled while the request is in flight, which stops the adapter from firing a duplicate
     * request until renderItems or clearItems enables it again.
     */
    @Override
    public void onLoadMoreRequested() {
        loadMode = LoadMode.LOAD_MORE;
        presenter.loadTopics(loadMode);
        topicAdapter.setEnableLoadMore(false);
    }

    @Override
    public Context getContext2() {
        return null;
    }
}
