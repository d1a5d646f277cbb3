/*
 * Lists stored push messages in a paged list and opens the one that is tapped.
 * BaseLoadMoreActivity drives the list. initComponent injects the MessagesPresenter and registers
 * this screen as its view, and loadData asks it for push messages in the current load mode.
 * createAdapter supplies the MessageAdapter, and onDestroy releases the presenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.di.MessageComponent;
import com.prinolor.newsreader.di.factory.MessageUseCaseModule;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.MessagesPresenter;
import com.prinolor.newsreader.view.ui.adapter.MessageAdapter;

import javax.inject.Inject;

public class PushHistoryActivity extends BaseLoadMoreActivity<MessageInfo> implements ListView<MessageInfo> {

    @Inject
    MessagesPresenter<MessageInfo> messagePresenter;

    private Long latestId;
    private NewsReaderConfig config2;

    /**
     * Rebuilds a NewsItem from the tapped MessageInfo, using the message content as its title.
     * showType 4 opens the photo viewer and every other type opens the article detail.
     */
    private void onItemClick(final MessageAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        MessageInfo messageInfo = adapter.getItem(position);
        NewsItem newsItem = NewsItem.build(null,
                messageInfo.getPostId(),
                messageInfo.getSourceType(),
                messageInfo.getShowType(),
                messageInfo.getMsgContent(),
                messageInfo.getFrom(),
                messageInfo.getNewsDate(),
                messageInfo.getUrl(),
                messageInfo.getMsgImg(),
                messageInfo.getImages());
        if (newsItem.getShowType() != 4) {
            Navigator.startNewsDetailFromListItem(this, newsItem);
        } else {
            Navigator.startPhotos(this, newsItem);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        MessageAdapter adapter = new MessageAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onItemClick(adapter, adapter1, view, position)
        );
        return adapter;
    }

    @Override
    public void initComponent() {
        MessageComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(createActivityModule())
                .messageUseCaseModule(new MessageUseCaseModule())
                .build()
                .inject(this);
        config2 = NewsReaderConfig.getInstance( this.getApplicationContext());
        this.messagePresenter.setMessagesView(this);
    }

    @Override
    public void loadData() {
        // The load mode comes from the base class through getLoadMode, so a refresh and a
        // next-page load use the same call.
        this.messagePresenter.loadPushMessages(getLoadMode());
    }

    @Override
    protected void onDestroy() {
        this.messagePresenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }
}
