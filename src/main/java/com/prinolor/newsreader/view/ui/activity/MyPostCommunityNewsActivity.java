/*
 * Lists the current user's own community posts with paging, opens a post's detail on tap and
 * deletes a post after confirmation. An injection component built in initComponent supplies the
 * CommunityPresenter, which then gets this activity as its view. loadData asks the presenter for
 * the user's posts using the base class load mode. A deletion sends the post id to the presenter,
 * removes the row at once and shows a no-data view when nothing is left.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.di.MyZoneComponent2;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommunityPresenter;
import com.prinolor.newsreader.view.ui.adapter.CommunityNewsAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;

import javax.inject.Inject;

/**
 * 用户的发帖页面
 */
public class MyPostCommunityNewsActivity extends BaseLoadMoreActivity<CommunityNewsViewModel> {

    @Inject
    CommunityPresenter postRepository;

    @Override
    public void initComponent() {
        MyZoneComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .communityZoneUseCaseModule(new CommunityZoneUseCaseModule())
                .build()
                .inject(this);
        // This must come after inject, because the presenter field is only filled by that call.
        postRepository.setCommunityView(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        final CommunityNewsAdapter adapter = new CommunityNewsAdapter(null);
        adapter.setHideRemove(true);
        adapter.setOnItemClickListener(this::openItem);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
        return adapter;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the remove image asks for confirmation. A tap on any other child view opens the
        // post detail, just as a row tap does, built from the post id, source type and link with a
        // null first argument.
        switch (view.getId()) {
            case R.id.img_remove:
                // The position is fixed when the dialog is shown and is used as is when the user
                // confirms.
                showConfirmDialogRes(R.string.confirm_delete,
                        view1 -> onConfirmDelete(position, view1));
                break;
            default:
                CommunityNewsItem item = ((CommunityNewsViewModel) adapter.getItem(position)).getCommunityNewsItem();
                Navigator.startNewsDetailFromListItem(
                        MyPostCommunityNewsActivity.this,
                        ListItem.build(
                                null,
                                item.getPostId(),
                                item.getSourceType(),
                                item.getLink()));
                break;
        }
    }

    private void openItem(com.chad.library.adapter.base.BaseQuickAdapter adapter, final View v, final int position) {
        CommunityNewsViewModel data = (CommunityNewsViewModel) adapter.getItem(position);
        CommunityNewsItem item = data.getCommunityNewsItem();
        Navigator.startNewsDetailFromListItem(MyPostCommunityNewsActivity.this,
                ListItem.build(
                        null, item.getPostId(), item.getSourceType(), item.getLink()
                ));
    }

    private void onConfirmDelete(int position, View view) {
        deleteItem(position);
    }

    private void deleteItem(int position) {
        final CommunityNewsAdapter adapter = (CommunityNewsAdapter) this.adapter;
        CommunityNewsViewModel viewModel = adapter.getItem(position);
        CommunityNewsItem item = viewModel.getCommunityNewsItem();
        // The row is removed locally right after the delete request is issued, without waiting for
        // its outcome.
        postRepository.deleteCommunityNews(item.getPostId());
        adapter.remove(position);
        // Example: deleting the only remaining post leaves a size of 0, so the no-data view is
        // shown in rvMore.
        if (adapter.getData().size() <= 0) {
            com.prinolor.newsreader.util.EmptyViews.showNoData(adapter, rvMore);
        }
    }

    @Override
    public void loadData() {
        postRepository.loadMyPostNews(getLoadMode());
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        postRepository.destroy();
        super.onDestroy();
    }

}
