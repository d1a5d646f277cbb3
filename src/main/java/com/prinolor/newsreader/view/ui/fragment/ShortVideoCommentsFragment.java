/*
 * Shows the comment list for one item as a dialog, with paging, pull-to-refresh and a compose
 * dialog for new comments and replies. The item id and type come from the arguments set by
 * newInstance. initViews reads them, sets up the list adapter and asks CommentPresenter for the
 * first page, so the injected presenter must already be present. Requests go out through
 * requestComments with the current loadMode, and the presenter answers through renderComments,
 * clearComments, showComment or showMessage, which read the same loadMode to decide whether to
 * replace, append or end the list. floorId and replyId record the target of the next comment and
 * are reset after a successful send.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.ShortVideoComponent;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.CommentView;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.CommentCache;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.activity.BaseStatisticActivity;
import com.prinolor.newsreader.view.ui.adapter.CommentAdapter;
import com.prinolor.newsreader.view.ui.widget.CommentEditText;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.google.android.material.snackbar.Snackbar;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the presenter's CommentView and as the adapter's listener for paging, likes, replies and
 * long presses, so most behaviour is driven by callbacks rather than direct calls.
 */
public class ShortVideoCommentsFragment extends BaseDialogFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, CommentView, CommentAdapter.CommentActionListener {
    @BindView(R.id.edt_comment)
    TextView txtComment;
    @BindView(R.id.rv_short_video_comments)
    RecyclerView rvComments;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Item identity read from the arguments in initViews; each is -1 when its argument is absent.
     */
    private long itemId;
    private int type;

    protected CommentAdapter adapter;
    /**
     * Mode of the request in flight. onRefresh and onLoadMoreRequested change it before calling
     * requestComments, and the result callbacks switch on it.
     */
    protected LoadMode loadMode;
    /**
     * True only while a load-more page is pending. showMessage uses it to mark just the footer as
     * failed instead of treating the error as a refresh failure.
     */
    private boolean loadingMore;
    /**
     * progressBar and sendView are looked up inside the write dialog by setupWriteDialog and stay
     * null until it has run once.
     */
    private ContentLoadingProgressBar progressBar;
    private TextView sendView;
    private CommonDialogFragment writeDialog;
    private CommentDialog commentDialog;

    @Inject
    CommentPresenter presenter;
    /**
     * Target of the next submission. Both are 0 for a top-level comment and both are the comment
     * id for a direct reply. For a reply inside a thread, floorId is the sub-comment id and
     * replyId is the parent comment id.
     */
    private long floorId = 0, replyId = 0;

    /**
     * Saves the trimmed text as a draft when the write dialog closes, keyed by replyId for replies
     * and by itemId otherwise. Blank text leaves any earlier draft untouched.
     */
    private void onDialogDismissed(CommentEditText editText, DialogInterface dialog) {
        String txt = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            if (replyId > 0) {
                CommentCache.putReplyComment(replyId, txt);
            } else {
                CommentCache.putNewsComment(itemId, txt);
            }
        }
    }

    private void dismissWriteDialog() {
        if (writeDialog != null) {
            writeDialog.dismissSafely();
            writeDialog = null;
        }
    }

    /**
     * Reads the floorId field as it is at click time. It then closes the dialog whether or not the
     * text passed submitComment's checks, so rejected text survives only as the draft saved on
     * dismiss.
     */
    private void onSendClick(CommentEditText editText, Object object) throws Exception {
        String txt = editText.getText().toString().trim();
        submitComment(floorId, txt);
        writeDialog.dismissSafely();
    }

    /**
     * Runs after the dialog has been shown, because findView needs the dialog's views to exist. A
     * stored draft takes priority over the hint, and the cursor is placed after its last
     * character.
     */
    private void setupWriteDialog(String hintTxt) {
        CommentEditText editText = (CommentEditText) writeDialog.findView(R.id.edt_comment);
        progressBar = (ContentLoadingProgressBar) writeDialog.findView(R.id.prb_loading);
        sendView = (TextView) writeDialog.findView(R.id.txt_send);
        // 这里是为了实现从cache中取回原来输入的内容
        String cachedComments;
        // The lookup key mirrors onDialogDismissed: a top-level comment restores the item's draft,
        // and any reply restores the draft stored under replyId.
        if (floorId == 0 && replyId == 0) {
            cachedComments = CommentCache.getNewsComment(itemId);
        } else {
            cachedComments = CommentCache.getReplyComment(replyId);
        }
        if (!TextUtils.isEmpty(cachedComments)) {
            editText.setText(cachedComments);
            editText.setSelection(cachedComments.length());
        } else {
            if (!TextUtils.isEmpty(hintTxt)) {
                editText.setHint(hintTxt);
            }
        }
        editText.setFocusable(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
        AppUtils.showSoftInputDelayed(editText);
        writeDialog.getDialog().setOnDismissListener(dialog -> onDialogDismissed(editText, dialog));
        editText.setOnCancelDialogImp(() -> dismissWriteDialog());
        // throttleFirst passes the first click in each one-second window and drops the rest. For
        // example, taps at 0 ms, 400 ms and 1200 ms submit twice, at 0 ms and 1200 ms.
        addDisposable(RxView.clicks(sendView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(object -> onSendClick(editText, object)));
    }

    @Override
    public void showReplyResult(String errorMessage, String userId, String userName) {
    }


    private void onRetryClicked(View view) {
        requestComments();
    }

    /**
     * Builds and shows the compose dialog, then posts setupWriteDialog on txtComment with a 100 ms
     * delay, giving the dialog time to create its views before they are looked up.
     */
    private void showWriteDialog(String hintTxt) {
        writeDialog = new CommonDialogFragment.Builder().setLayout(R.layout.lay_write_comment).setShowPos(1)
                .addOption(R.id.edt_comment, null).addOption(R.id.prb_loading, null).addOption(R.id.txt_send, null)
                .build();
        writeDialog.show(getActivity().getSupportFragmentManager(), "writeCommentDlg");
        // 延迟设置输入框
        txtComment.postDelayed(() -> setupWriteDialog(hintTxt), 100L);
    }

    /**
     * The keys ID and TYPE must match the ones read back in initViews.
     */
    public static ShortVideoCommentsFragment newInstance(long itemId, int type) {
        ShortVideoCommentsFragment fragment = new ShortVideoCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ID", itemId);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clearing both ids makes the next send a top-level comment, even if a reply had been started
     * earlier.
     */
    private void onCommentInputClicked(Object o) throws Exception {
        floorId = 0;
        replyId = 0;
        showWriteDialog(null);
    }

    private void onCloseClicked(Object o) throws Exception {
        dismiss();
    }

    /**
     * Called by the presenter after a send succeeds; it closes the write dialog and hides the
     * keyboard first.
     */
    @Override
    public void showComment(CommentItem comment) {
        if (writeDialog != null) {
            AppUtils.hideSoftInput(writeDialog.findView(R.id.edt_comment));
            writeDialog.dismissSafely();
            writeDialog = null;
        }
        // Only a top-level comment scrolls the list to the top; replies leave the scroll position
        // alone.
        if (floorId == 0) {
            rvComments.scrollToPosition(0);
        }
        // 发送评论成功的事件
        EventBus.getDefault().post(new BusEvent(7, null));
        // With an empty list there is no row to attach the comment to, so the whole list is
        // reloaded instead.
        if (adapter.getData().size() <= 0) {
            onRefresh();
        } else {
            adapter.addComment(comment, floorId);
        }
        // Reset only after addComment, which still needs floorId to place the comment.
        floorId = 0;
        replyId = 0;
    }

    @Override
    public void renderComments(List<CommentItem> comments) {
        // FIRST_LOAD removes the placeholder and falls through to REFRESH. Both cases replace the
        // data and re-enable load-more, which onRefresh had turned off.
        switch (loadMode) {
            case FIRST_LOAD:
                EmptyViews.clearEmptyView(adapter, rvComments);
                // fall through
            case REFRESH:
                adapter.setEnableLoadMore(true);
                adapter.setNewData(comments);
                break;
            case LOAD_MORE:
                // Appends the page and tells the footer the page finished, which allows the next
                // load-more request.
                adapter.addData(comments);
                loadingMore = false;
                adapter.loadMoreComplete();
                break;
        }
    }

    /**
     * A direct reply uses the comment's own id for both targets, and the hint names its author.
     */
    @Override
    public void onReply(CommentItem comment) {
        floorId = comment.getCommentId();
        replyId = comment.getCommentId();
        showWriteDialog(String.format(getString(R.string.hint_reply), comment.getCommentUserName()));

    }

    /**
     * When offline with an empty list, shows a retry view and sends nothing. When offline with
     * data on screen, it still calls the presenter, whose failure then arrives through
     * showMessage.
     */
    public void requestComments() {
        if (!NetworkUtils.isConnected(getContext()) && adapter.getData().size() <= 0) {
            EmptyViews.showNoConnectionRetry(adapter, rvComments, this);
        } else {
            if (loadMode == LoadMode.FIRST_LOAD) {
                EmptyViews.showLoading(adapter, rvComments);
            }
            presenter.loadComments(itemId, type, loadMode);
        }
    }

    /**
     * Sends nothing unless isLoggedIn returns true. Empty text, and text that
     * InputValidator.isLengthInRange rejects for bounds 2 and 1000, is reported in a snackbar and
     * not sent. Otherwise the send button is swapped for the spinner (when the write dialog has
     * been set up), an analytics event is tracked, and the comment is sent with floorId from the
     * parameter and replyId from the field.
     */
    public void submitComment(long floorId, String content) {
        if (isLoggedIn()) {
            if (TextUtils.isEmpty(content)) {
                showSnackbarResId(txtComment, R.string.hint_input_empty_comment);
            } else if (!InputValidator.isLengthInRange(content, 2, 1000)) {
                Snackbar.make(txtComment, R.string.hint_invalid_comment_input, Snackbar.LENGTH_LONG).show();
            } else {
                if (progressBar != null) {
                    sendView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.show();
                }
                ((BaseStatisticActivity) getActivity()).trackEventFull("interaction", getResources().getString(R.string.title_comment),
                        itemId, type);
                presenter.sendComment(itemId, type, floorId, content, replyId);
            }
        }
    }

    /**
     * Called when a request returns no comments. The first load or a refresh shows the empty
     * state, while load-more marks paging as finished so no further pages are requested.
     */
    @Override
    public void clearComments() {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                EmptyViews.showNoDataWithIcon(adapter, rvComments, R.string.hint_no_comment, R.drawable.ic_no_comment);
                break;
            case LOAD_MORE:
                loadingMore = false;
                adapter.loadMoreEnd(false);
                break;
        }

    }

    @Override
    public Context getContext2() {
        return getActivity().getApplicationContext();
    }

    /**
     * Reads the arguments, wires the throttled clicks and the list, then registers with the
     * presenter before the first request so that its callbacks have a view to reach.
     */
    @Override
    protected void initViews() {
        itemId = getArguments().getLong("ID", -1L);
        type = getArguments().getInt("TYPE", -1);
        loadMode = LoadMode.FIRST_LOAD;
        adapter = new CommentAdapter();
        addDisposable(RxView.clicks(txtComment).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onCommentInputClicked));
        addDisposable(RxView.clicks(imgClose).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onCloseClicked));

        rvComments.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent 20 dp divider acts only as spacing between rows.
        rvComments.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DisplayUtils.dp2px(getContext(), 20.0F)));
        rvComments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rvComments);
        adapter.setEnableLoadMore(true);
        adapter.setListener(this);

        presenter.setCommentListView(this);
        // 初始化View的时候就加载评论
        requestComments();
    }

    @Override
    void initData() {
        getHost(ShortVideoComponent.class).inject(this);
    }

    /**
     * Load-more is disabled while refreshing so a page request cannot append to data that is being
     * replaced. renderComments, or a failure handled in showMessage, turns it back on.
     */
    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        adapter.setEnableLoadMore(false);
        requestComments();
    }

    @Override
    void onBusEvent(BusEvent event) {
        // A bus event of type 14 triggers a full reload; other types are ignored.
        if (event.getType() == 14) {
            onRefresh();
        }
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String message) {
        if (writeDialog != null) {
            writeDialog.dismissSafely();
        }
        // With an empty list, the error shows a retry view that reloads using the current
        // loadMode. Otherwise a failed page offers a retry in the footer, and a failed refresh
        // turns load-more back on.
        if (adapter.getData().size() == 0) {
            EmptyViews.showNoConnectionView(adapter, v -> onRetryClicked(v), rvComments);
        } else if (loadMode == LoadMode.LOAD_MORE && loadingMore) {
            loadingMore = false;
            adapter.loadMoreFail();
        } else if (loadMode == LoadMode.REFRESH) {
            adapter.setEnableLoadMore(true);
        }
        // The message is shown as a toast in every case.
        showToast(message);
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Returns true only when it has just closed a visible commentDialog, and false otherwise.
     */
    @Override
    public boolean isFullScreen() {
        if (commentDialog != null && commentDialog.isVisible()) {
            commentDialog.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLikeChanged(ImageView imageView, TextView likeNumView, CommentItem item) {
        // Hands the item's current favourite state and its count view to the presenter.
        presenter.likeComment(item.getCommentId(), likeNumView, item.isFavorite());
    }

    @Override
    public void onDestroyView() {
        // Destroys the presenter before the base class tears the view down.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Setting loadingMore ensures that a failure reported through showMessage fails only the
        // footer.
        loadMode = LoadMode.LOAD_MORE;
        loadingMore = true;
        requestComments();
    }

    @Override
    public void onSubReply(CommentItem comment, long subCommentId) {
        // Inside a thread, the sub-comment becomes the floor to attach to, while the draft key and
        // reply target use the parent comment's id.
        floorId = subCommentId;
        replyId = comment.getCommentId();
        showWriteDialog(String.format(getString(R.string.hint_reply), comment.getCommentUserName()));
    }

    @Override
    public void onLongPress(View view) {
        // A single CommentDialog is reused, and if it is still showing it is closed before being
        // shown again for the newly pressed view.
        if (commentDialog == null) {
            commentDialog = new CommentDialog();
        }
        if (commentDialog.isVisible()) {
            commentDialog.dismissAllowingStateLoss();
        }
        commentDialog.showForComment(getChildFragmentManager(), view, this);
    }

    @Override
    public void onCommentSelected(CommentItem item) {
        // Reports the selected comment with an empty reason, and only for a logged-in user.
        if(isLoggedIn()) {
            presenter.reportComment(itemId, type, item.getCommentId(), "");
        }
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_short_video_comment_list;
    }
}
