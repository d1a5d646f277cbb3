/*
 * Shows one user's dynamic list inside UserDynamicActivity. newInstance stores a type and a user
 * id, and initData injects from the host's UserDynamicComponent and binds this fragment to both
 * presenters. createAdapter reads the arguments and builds an adapter that knows whether the
 * viewed user matches the user id in NewsReaderConfig, and requestData loads by type, user id and
 * load mode. Child taps open users, news or comments or ask to delete a comment, and the delete
 * result comes back through showMessage.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.UserDynamicComponent;
import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.mvp.view.DynamicView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.UserDynamicPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivity;
import com.prinolor.newsreader.view.ui.adapter.DynamicInfoAdapter;

import javax.inject.Inject;

public class UserDynamicFragment extends BaseDataListFragment<DynamicInfo> implements DynamicView {
    private static final String ARG_USER_ID = "ID";
    private static final String ARAG_TYPE = "TYPE";

    @Inject
    UserDynamicPresenter userDynamicPresenter;
    @Inject
    CommentPresenter commentPresenter;

    /**
     * Both are set from the arguments in createAdapter, with -1 when missing. requestData reads
     * them, so the adapter must exist before the first request.
     */
    private long userId;
    private int type;

    public static Fragment newInstance(int type, long userId) {
        Bundle args = new Bundle();
        args.putInt(ARAG_TYPE, type);
        args.putLong(ARG_USER_ID, userId);
        Fragment fragment = new UserDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void initData() {
        getHost(UserDynamicComponent.class).injectDynamicFragment(this);
        userDynamicPresenter.setUserView(this);
        // The comment presenter reports deletions to this fragment, which is why showMessage
        // handles a "success" result.
        commentPresenter.setDeleteView(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        userId = getArguments().getLong(ARG_USER_ID, -1);
        type = getArguments().getInt(ARAG_TYPE, -1);
        NewsReaderConfig config = NewsReaderConfig.getInstance(this.getContext());
        // The second argument is true only when the config's user id equals the viewed id. For
        // example, viewing id 5 while the config holds 5 passes true, and a missing argument gives
        // -1, which is false unless the config also holds -1.
        DynamicInfoAdapter adapter = new DynamicInfoAdapter(type, config.userId
                == userId);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) ->
            onChildClick(adapter, baseQuickAdapter, view, position));
        return adapter;
    }

    @Override
    public void requestData() {
        // Only the first load shows the activity's loading indicator; refreshes and later pages do
        // not. This needs UserDynamicActivity as the host.
        if (getLoadMode() == LoadMode.FIRST_LOAD) {
            ((UserDynamicActivity)getActivity()).showLoading();
        }
        userDynamicPresenter.loadUserDynamicInfo(type, userId, getLoadMode());
    }

    @Override
    public void onDestroyView() {
        userDynamicPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void refreshDynamics() {
        // Shows the no-access text and the privacy icon as the adapter's empty view, padded by 27
        // dp converted to pixels.
        EmptyViews.showNoDataWithPadding(getAdapter(), rvDataList, R.string.no_access_right, R.drawable.ic_privacy_content, DisplayUtils
                .dp2px(getContext(), 27.0F));
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    public void showMessage(String message) {
        // message must not be null. A "success" result is replaced by the localized delete text
        // and passed through this method again, and that text then reaches the base class as long
        // as it differs from "success".
        if (message.equals("success")) {
            showMessage(this.getResources().getString(R.string.delete_success));
        } else {
            super.showMessage(message);
        }
    }

    private void onChildClick(DynamicInfoAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DynamicInfo info = adapter.getItem(position);
        // newsItem is read first but used only in the content and reply branches, so a null value
        // matters only for those taps.
        NewsItem newsItem = info.getNewsItem();
        switch (view.getId()) {
            case R.id.img_user_avatar:
            case R.id.txt_user_name:
                // Avatar and name open the user from the reply info, not the owner of this page.
                Navigator.startUserDynamic(getActivity(), info.getReplyInfo().getUserId());
                break;
            case R.id.lay_news_content:
                int showType = newsItem.getShowType();
                // Show type 4 opens the photo viewer, and types 7, 22 and 23 open the detail page
                // labelled with special_news_detail. Type 18 opens a single short video, and every
                // other type opens the plain detail page.
                if (showType == 4) {
                    Navigator.startPhotos(getActivity(), newsItem);
                    break;
                } else if (showType == 7 || showType == 22 || showType == 23) {
                    Navigator.startNewsDetailWithSource(getActivity(), newsItem,
                            getString(R.string.special_news_detail));
                    break;
                }else if (showType == 18) {
                    Navigator.startShortVideoSingle(getActivity(), -1L, newsItem);
                }
                else {
                    Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                }
                break;
            case R.id.txt_reply_comment:
            case R.id.txt_reply_content:
                // Reply taps follow the same rule as LikeCommentFragment: type 18 opens continuous
                // short video, and any other type opens the comment page.
                if (newsItem.getShowType() == 18) {
                    Navigator.startShortVideoContinuous(getActivity(), -1L, newsItem);
                } else {
                    Navigator.startComments(getActivity(), newsItem.getPostId(), newsItem.getSourceType());
                }
                break;
            case R.id.img_remove_comment:
                ((UserDynamicActivity)getActivity()).showConfirmDialogRes(R.string.confirm_delete_comment,
                        v ->
                    deleteComment(adapter, position, info, v));
                break;
            default:
        }
    }

    private void deleteComment(DynamicInfoAdapter adapter, int position, DynamicInfo info, View v) {
        // The row is removed from the adapter before the request is sent, so the position must
        // still be valid when the confirmation fires. The outcome comes back later through
        // showMessage.
        adapter.remove(position);
        commentPresenter.deleteComment(info.getCommentId());
    }
}
