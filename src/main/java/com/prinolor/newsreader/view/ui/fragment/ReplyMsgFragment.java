/*
 * Shows the user's reply messages as a lazily loaded list fed by MessagesPresenter. Each request
 * points the presenter at this view and loads replies for the current load mode. The presenter
 * then calls clearItems or renderItems, and on a first load or refresh either call first clears
 * badge 0 on the hosting MessageActivity. Child taps navigate by the tapped view's id and the
 * linked news item's show type.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.di.PushHistoryComponent;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.MessagesPresenter;
import com.prinolor.newsreader.view.ui.activity.MessageActivity;
import com.prinolor.newsreader.view.ui.adapter.ReplyMsgAdapter;

import java.util.List;

import javax.inject.Inject;

public class ReplyMsgFragment extends BaseLazyDataListFragment<List<CommentItem>> {

    @Inject
    MessagesPresenter<CommentItem> messagePresenter;

    @Override
    void initInjection() {
        // Fills messagePresenter, which requestData and onDestroyView both use.
        getHost(PushHistoryComponent.class)
                .inject(this);
    }

    @Override
    void onLoginEvent(BusEvent event) {
        // 不需要做处理
    }

    @Override
    public void clearItems() {
        // The badge is cleared on first load and refresh whether the result turns out empty
        // (clearItems) or not (renderItems); load-more leaves it alone. The host activity must be
        // a MessageActivity for the cast to succeed.
        if (getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            MessageActivity messageActivity = (MessageActivity) getActivity();
            messageActivity.clearBadge(0);
        }
        super.clearItems();
    }

    @Override
    public void renderItems(List<List<CommentItem>> data) {
        if (getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            MessageActivity messageActivity = (MessageActivity) getActivity();
            messageActivity.clearBadge(0);
        }
        super.renderItems(data);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        ReplyMsgAdapter replyMsgAdapter = new ReplyMsgAdapter();
        // The lambda captures replyMsgAdapter so that items come back typed as CommentItem instead
        // of being read through the generic adapter parameter.
        replyMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> handleReplyItemClick(replyMsgAdapter, adapter, view, position));
        return replyMsgAdapter;
    }

    private void handleReplyItemClick(ReplyMsgAdapter replyMsgAdapter, BaseQuickAdapter adapter, View view, int position) {
        CommentItem commentItem = replyMsgAdapter.getItem(position);
        NewsItem newsItem = commentItem.getNewsItem();
        switch (view.getId()) {
            case R.id.img_user_avatar:
            case R.id.txt_user_name:
                // 跳转到用户动态页
                Navigator.startUserDynamic(getActivity(), commentItem.getUserId());
                break;

            case R.id.txt_reply_comment:
            case R.id.txt_reply_content:
                // Comments on show type 18 open continuous short-video playback with -1L as the
                // start argument; any other type opens the comment list for the post id and source
                // type.
                if (newsItem.getShowType() == 18) {  //小视频评论，连续播放小视频
                    Navigator.startShortVideoContinuous(getActivity(), -1L, newsItem);
                } else {
                    Navigator.startComments(getActivity(), newsItem.getPostId(), newsItem.getSourceType());
                }
                break;

            case R.id.lay_news_content:     //跳转到文章详情页面
                // Show types 7, 22 and 23 all open the detail page under the special-topic title.
                // Here the single short-video page gets -1L where ChannelNewsFragment passes null.
                switch (newsItem.getShowType()) {
                    case 7:
                    case 22:
                    case 23: //专题
                        String title = getString(R.string.special_news_detail);
                        Navigator.startNewsDetailWithSource(getActivity(), newsItem, title);
                        break;
                    case 4://图集
                        Navigator.startPhotos(getActivity(), newsItem);
                        break;
                    case 18: //短视频，进入单窗播放页
                        Navigator.startShortVideoSingle(getActivity(), -1L, newsItem);
                        break;
                    default:
                        Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                        break;
                }
                break;
        }
    }

    @Override
    public void requestData() {
        // The view is set before every load, so results always reach this fragment.
        messagePresenter.setMessagesView(this);
        messagePresenter.loadReplyMessages(getLoadMode());
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before super tears the view down.
        messagePresenter.destroy();
        super.onDestroyView();
    }
}
