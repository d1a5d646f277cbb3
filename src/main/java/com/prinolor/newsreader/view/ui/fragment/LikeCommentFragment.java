/*
 * Lazily loaded list of like and comment messages shown inside MessageActivity. Injection comes
 * from the host's PushHistoryComponent. requestData binds this fragment as the presenter's view
 * and asks for messages in the current load mode. On a refresh or first load, clearing or
 * rendering items also clears the activity's badge at index 1. Tapping an avatar or name opens
 * that user's page, and tapping a row opens the related news.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.PushHistoryComponent;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.MessagesPresenter;
import com.prinolor.newsreader.view.ui.activity.MessageActivity;
import com.prinolor.newsreader.view.ui.adapter.LikeCommentMsgAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class LikeCommentFragment extends BaseLazyDataListFragment<List<CommentItem>> {
    @Inject
    MessagesPresenter<CommentItem> presenter;

    @Override
    void initInjection() {
        getHost(PushHistoryComponent.class).inject(this);
    }

    @Override
    public void clearItems() {
        // The cast assumes MessageActivity is the host; any other host throws ClassCastException.
        // Later-page loads leave the badge as it is.
        if(getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            ((MessageActivity)getActivity()).clearBadge(1);
        }
        super.clearItems();
    }

    @Override
    public void renderItems(List<List<CommentItem>> items) {
        if(getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            ((MessageActivity)getActivity()).clearBadge(1);
        }
        super.renderItems(items);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        LikeCommentMsgAdapter adapter = new LikeCommentMsgAdapter();
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) ->
            onChildClick(adapter, baseQuickAdapter, view, position));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                onItemClick(adapter, baseQuickAdapter, view, position));
        return adapter;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base view teardown runs.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    void onLoginEvent(BusEvent event) {
    }

    @Override
    public void requestData() {
        // The view is bound again before each load, so results reach this fragment even after an
        // earlier destroy.
        presenter.setMessagesView(this);
        presenter.loadLikeCommentMessages(getLoadMode());
    }

    private void onChildClick(LikeCommentMsgAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentItem info = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.img_user_avatar:
            case R.id.txt_user_name:
                Navigator.startUserDynamic(getActivity(), info.getUserId());
                break;
                default:
        }
    }

    /**
     * Rows without a NewsItem are logged and ignored. Show type 18 opens the continuous
     * short-video screen with -1L as the first id, and every other type opens the comment page by
     * post id and source type.
     */
    private void onItemClick(LikeCommentMsgAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentItem info = adapter.getItem(position);
        NewsItem newsItem = info.getNewsItem();
        if (newsItem == null) {
            Logger.e("NewsItem is null!");
            return;
        }
        if (newsItem.getShowType() == 18) {
            Navigator.startShortVideoContinuous(getActivity(), -1L, newsItem);
        } else {
            Navigator.startComments(getActivity(), newsItem.getPostId(),
                    newsItem.getSourceType());
        }
    }
}
