/*
 * Shows the comment list for one news item, whose id and type come from the host activity's
 * intent, and lets the user post comments, reply to comments and report them. Loading goes through
 * the injected presenter, which answers through the CommentView callbacks. The loadMode field is
 * set before each request (first load, pull-to-refresh or load-more), and every callback switches
 * on it to decide whether to replace the list, append to it or end paging. While a request runs,
 * the swipe layout is disabled, and the callbacks enable it again. replyParentId and
 * replyCommentId hold the target of the comment being written; drafts go to CommentCache when the
 * write dialog closes and come back when it reopens. initViews uses the presenter, so initData
 * must inject it first.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.CommentComponent;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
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
import com.prinolor.newsreader.mvp.view.CommentView;
import com.google.android.material.snackbar.Snackbar;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CommentFragment extends BaseFragment
		implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
		CommentView, CommentAdapter.CommentActionListener {

	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.edt_comment)
	TextView txtComment;
	@BindView(R.id.txt_page_title)
	TextView txtPageTitle;
	@BindView(R.id.rv_comments)
	RecyclerView rvComments;
	@BindView(R.id.srl_comment)
	SwipeRefreshLayout srlComment;

	/**
	 * Header views are assigned only by createHeaderView, so they stay null until showReplyResult
	 * first runs.
	 */
	TextView newsTitleView;
	TextView newsDateView;
	TextView commentCountView;
	protected CommentAdapter adapter;
	protected LoadMode loadMode;
	private CommonDialogFragment writeDialog;
	private ContentLoadingProgressBar sendProgressBar;
	private TextView sendButton;
	@Inject
	CommentPresenter presenter;
	private long newsId;
	private int newsType;
	private CommentDialog commentDialog;
	private String commentCount;
	/**
	 * When both ids are 0, the comment is top-level; onReply sets both to the same id, and
	 * onSubReply sets the parent to the thread's root and the comment id to the reply target.
	 */
	private long replyParentId = 0L;
	private long replyCommentId = 0L;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_comment;
	}

	@Override
	protected void initViews() {
		// When the extras are missing, the fallbacks -1 are passed on to the presenter unchanged.
		newsId = getActivity().getIntent().getLongExtra("ID", -1L);
		newsType = getActivity().getIntent().getIntExtra("TYPE", -1);
		txtPageTitle.setText(R.string.all_comment);
		loadMode = LoadMode.FIRST_LOAD;
		imgBack.setVisibility(View.VISIBLE);
		txtPageTitle.setVisibility(View.VISIBLE);
		adapter = new CommentAdapter();
		// throttleFirst drops repeated taps that come within one second of the first.
		addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onBackClick));
		addDisposable(RxView.clicks(txtComment).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onWriteClick));
		rvComments.setLayoutManager(new LinearLayoutManager(getContext()));
		rvComments.addItemDecoration(
				new DividerDecoration(0, DisplayUtils.dp2px(getContext(), 20.0F)));
		rvComments.setAdapter(adapter);
		adapter.setHeaderAndEmpty(true);
		adapter.setOnLoadMoreListener(this, rvComments);
		adapter.setEnableLoadMore(true);
		adapter.setListener(this);

		int[] colors = {getContext2().getResources().getColor(R.color.colorAccent),
				getContext2().getResources().getColor(R.color.color_orange),
				getContext2().getResources().getColor(R.color.color_light_blue)};
		srlComment.setColorSchemeColors(colors);

		srlComment.setOnRefreshListener(this);
		presenter.setCommentListView(this);
		loadComments();
	}

	@Override
	protected View getTargetView() {
		return null;
	}

	@Override
	void initData() {
		getHost(CommentComponent.class).inject(this);
	}

	@Override
	boolean shouldSubscribeBus() {
		return true;
	}

	@Override
	void onBusEvent(BusEvent event) {
		// Only bus events of type 14 trigger a full reload; all other types are ignored.
		if (event.getType() == 14) {
			onRefresh();
		}
	}

	@Override
	public boolean isFullScreen() {
		// The return value tells the caller whether an open long-press dialog was closed by this
		// call.
		if (commentDialog != null && commentDialog.isVisible()) {
			commentDialog.dismissAllowingStateLoss();
			return true;
		}
		return false;
	}

	@Override
	public void clearComments() {
		// Called when a request returns no comments: a first load or refresh shows the empty view,
		// while load-more marks paging as finished.
		switch (loadMode) {
			case REFRESH:
			case FIRST_LOAD:
				srlComment.setRefreshing(false);
				adapter.setHeaderAndEmpty(true);
				EmptyViews.showNoDataWithIcon(adapter, rvComments, R.string.hint_no_comment, R.drawable.ic_no_comment);
				srlComment.setEnabled(true);
				break;
			case LOAD_MORE:
				adapter.loadMoreEnd(false);
				srlComment.setEnabled(true);
			default:
				break;
		}
	}

	@Override
	public boolean isLoggedIn() {
		return super.isLoggedIn();
	}

	@Override
	public Context getContext2() {
		return getContext();
	}

	@Override
	public void onRefresh() {
		loadMode = LoadMode.REFRESH;
		// Paging stays off while a refresh runs, so a page request cannot overlap it;
		// renderComments turns it back on.
		adapter.setEnableLoadMore(false);
		loadComments();
	}

	@Override
	public void showReplyResult(String title, String date, String count) {
		commentCount = count;
		// Only a first load has a loading view to clear; refresh uses the swipe spinner instead.
		if (loadMode == LoadMode.FIRST_LOAD) {
			EmptyViews.clearEmptyView(adapter, rvComments);
		}
		// The header is inflated again on each call, which reassigns the header TextView fields.
		adapter.setHeaderView(createHeaderView());
		newsTitleView.setText(title);
		newsDateView.setText(date);
		setCommentCount(count);
	}

	@Override
	public void onLikeChanged(ImageView likeIcon, TextView likeCountView, CommentItem item) {
		presenter.likeComment(item.getCommentId(), likeCountView, item.isFavorite());
	}

	@Override
	public void onDestroyView() {
		presenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showNetworkError() {

	}

	@Override
	public void onLoadMoreRequested() {
		loadMode = LoadMode.LOAD_MORE;
		// Turns off pull-to-refresh so it cannot start during the page request; renderComments,
		// clearComments or showMessage turns it back on.
		srlComment.setEnabled(false);
		loadComments();
	}

	@Override
	public void renderComments(List<CommentItem> comments) {
		// A first load or refresh replaces the adapter data, and load-more appends to it.
		switch (loadMode) {
			case REFRESH:
			case FIRST_LOAD:
				srlComment.setRefreshing(false);
				adapter.setEnableLoadMore(true);
				adapter.setNewData(comments);
				srlComment.setEnabled(true);

				break;
			case LOAD_MORE:
				adapter.addData(comments);
				adapter.loadMoreComplete();
				srlComment.setEnabled(true);

			default:
				break;
		}
	}

	@Override
	public void onPause() {
		// Dismissing here fires the dialog's dismiss listener, which saves any typed text as a
		// draft.
		if (writeDialog != null) {
			writeDialog.dismissSafely();
		}
		super.onPause();
	}

	public void loadComments() {
		// The offline retry view appears only when the list is empty; offline with existing data,
		// the request still goes to the presenter.
		if (!NetworkUtils.isNetworkAvailable(getContext()) && adapter.getData().size() <= 0) {
			srlComment.setRefreshing(false);
			EmptyViews.showNoConnectionRetry(adapter, rvComments, this);
		} else {
			if (loadMode == LoadMode.FIRST_LOAD) {
				EmptyViews.showLoading(adapter, rvComments);
			}
			// A disabled swipe layout marks a request in flight; showMessage relies on this.
			srlComment.setEnabled(false);
			presenter.loadComments(newsId, newsType, loadMode);
		}
	}

	@Override
	public void onReply(CommentItem comment) {
		replyParentId = comment.getCommentId();
		replyCommentId = comment.getCommentId();
		showWriteDialog(String.format(getString(R.string.hint_reply), comment.getCommentUserName()));
	}

	@Override
	public void onSubReply(CommentItem comment, long parentId) {
		replyParentId = parentId;
		replyCommentId = comment.getCommentId();
		showWriteDialog(String.format(getString(R.string.hint_reply), comment.getCommentUserName()));
	}

	private View createHeaderView() {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.lay_comment_header, rvComments, false);
		newsDateView = (TextView) header.findViewById(R.id.txt_news_date);
		newsTitleView = (TextView) header.findViewById(R.id.txt_news_title);
		commentCountView = (TextView) header.findViewById(R.id.txt_comment_count);
		if (newsType == 7) {
			newsTitleView.setVisibility(View.GONE);
			newsDateView.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentCountView.getLayoutParams();
			layoutParams.topMargin = 0;
			commentCountView.setLayoutParams(layoutParams);
		}
		return header;
	}

	/**
	 * Checked-exception signatures let these methods serve as RxJava Consumers.
	 */
	private void onBackClick(Object o) throws Exception {
		getActivity().onBackPressed();
	}

	private void onWriteClick(Object o) throws Exception {
		// Clears the reply target, so the dialog writes a top-level comment and uses the
		// news-level draft.
		replyParentId = 0L;
		replyCommentId = 0L;
		showWriteDialog(null);
	}

	private void setupWriteDialog(String hint) {
		CommentEditText text = (CommentEditText) writeDialog.findView(R.id.edt_comment);
		sendProgressBar = (ContentLoadingProgressBar) writeDialog.findView(R.id.prb_loading);
		sendButton = (TextView) writeDialog.findView(R.id.txt_send);
		String cache;
		// The draft key is the news id for a top-level comment and the reply target's comment id
		// otherwise.
		if (replyParentId == 0L && replyCommentId == 0L) {
			cache = CommentCache.getNewsComment(newsId);
		} else {
			cache = CommentCache.getReplyComment(replyCommentId);
		}
		// A saved draft wins over the hint, and the cursor goes to the end of the draft.
		if (!TextUtils.isEmpty(cache)) {
			text.setText(cache);
			text.setSelection(cache.length());
		} else if (!TextUtils.isEmpty(hint)) {
			text.setHint(hint);
		}
		text.setFocusable(true);
		text.requestFocus();
		text.requestFocusFromTouch();
		AppUtils.showSoftInputDelayed(text);
		writeDialog.getDialog().setOnDismissListener(dialog -> onWriteDialogDismiss(text, dialog));
		text.setOnCancelDialogImp(() -> dismissWriteDialog());
		// Each dialog setup subscribes to the send button of the new dialog; the send throttle is
		// one second, like the page buttons.
		addDisposable(RxView.clicks(sendButton)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> onSendClick(text, o)));
	}

	private void dismissWriteDialog() {
		if (writeDialog != null) {
			writeDialog.dismissSafely();
		}
	}

	private void onWriteDialogDismiss(CommentEditText text, DialogInterface dialog) {
		String originContent = text.getText().toString().trim();
		if (!TextUtils.isEmpty(originContent)) {
			// A reply whose target id is above 0 is saved under that id; any other text is saved
			// under the news id.
			if (replyCommentId > 0) {
				CommentCache.putReplyComment(replyCommentId, originContent);
			} else {
				CommentCache.putNewsComment(newsId, originContent);
			}
		}
		writeDialog.dismissSafely();
		writeDialog = null;
	}

	/**
	 * The dialog closes whether or not sendComment accepts the text, so rejected text stays as a
	 * draft through the dismiss listener.
	 */
	private void onSendClick(CommentEditText text, Object o) throws Exception {
		String content = text.getText().toString().trim();
		sendComment(replyParentId, replyCommentId, content);
		writeDialog.dismissSafely();
	}

	private void onRetryClick(View v) {
		loadComments();
	}

	private void setCommentCount(String count) {
		commentCount = count;
		String exCount = String.format(getString(R.string.comment_count_format), count);
		SpannableString span = new SpannableString(exCount);
		// Colours the text between the first "(" and the first ")": for a formatted text "All
		// (12)", the span runs from index 5 to 7 and covers "12". The format must hold "(" before
		// ")", or setSpan receives an invalid range.
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_1)), exCount.indexOf("(") + 1, exCount.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		commentCountView.setText(span);
	}

	public void sendComment(long replyId, long replyCommentId, String comment) {
		if (TextUtils.isEmpty(comment)) {
			Snackbar.make(txtComment, R.string.hint_input_empty_comment, Snackbar.LENGTH_LONG).show();
			return;
		}
		//2.最小长度为2个字符，最大长度不超过1000个字符
		if (!InputValidator.isLengthValid(comment, 2, 1000)) {
			Snackbar.make(txtComment, R.string.hint_invalid_comment_input, Snackbar.LENGTH_LONG).show();
			return;
		}

		// When the user is not logged in, nothing is sent.
		if (isLoggedIn()) {
			// sendProgressBar and sendButton are set only by setupWriteDialog, so they are null
			// until the first write dialog is set up.
			if (sendProgressBar != null) {
				sendButton.setVisibility(View.GONE);
				sendProgressBar.show();
			}
			((BaseStatisticActivity) getActivity()).trackEventFull("interaction", getResources().getString(R.string.title_comment), newsId, newsType);
			presenter.sendComment(newsId, newsType, replyId, comment, replyCommentId);
		}
	}

	private void incrementCommentCount() {
		// An empty count is treated as "1" before the increment, so it becomes "2"; a non-numeric
		// count makes the parse throw, which is caught, and the count is left unchanged.
		if (TextUtils.isEmpty(commentCount)) {
			commentCount = "1";
		}
		try {
			setCommentCount((Integer.valueOf(Integer.parseInt(commentCount)) + 1) + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showComment(CommentItem comment) {
		// Runs after a successful post: it closes the dialog, drops the reply draft and broadcasts
		// event 7. It then inserts the comment, or reloads the list if the list is empty.
		if (writeDialog != null) {
			writeDialog.dismissSafely();
		}
		CommentCache.removeReplyComment(replyCommentId);
		EventBus.getDefault().post(new BusEvent(7, null));
		if (adapter.getData().size() <= 0) {
			onRefresh();
		} else {
			adapter.addComment(comment, replyParentId);
		}
		// Only top-level comments scroll the list to the top; replies keep the current position.
		if (replyParentId == 0) {
			rvComments.scrollToPosition(0);
		}
		incrementCommentCount();
		// The reply ids are reset last, because addComment and the scroll check above read them.
		replyParentId = 0L;
		replyCommentId = 0L;
	}

	@Override
	public void showMessage(String msg) {
		// Error path for both loading and sending.
		if (writeDialog != null) {
			writeDialog.dismissSafely();
		}
		srlComment.setRefreshing(false);
		// A disabled swipe layout means a load was in flight: a failed page is marked so the
		// adapter can retry, and a failed refresh turns paging back on.
		if (!srlComment.isEnabled()) {
			if (loadMode == LoadMode.LOAD_MORE) {
				adapter.loadMoreFail();
			} else {
				adapter.setEnableLoadMore(true);
			}
			srlComment.setEnabled(true);
		}
		if (adapter.getData().size() == 0) {
			EmptyViews.showNoConnectionView(adapter, this::onRetryClick, rvComments);
		}
		showShortToast(msg);
	}

	@Override
	public void onLongPress(View target) {
		// A single CommentDialog instance is reused for every long press.
		if (commentDialog == null) {
			commentDialog = new CommentDialog();
		}
		if (commentDialog.isVisible()) {
			commentDialog.dismissAllowingStateLoss();
		}
		commentDialog.showForComment(getFragmentManager(), target, this);
	}

	@Override
	public void onCommentSelected(CommentItem comment) {
		if (isLoggedIn()) {
			// Reports are sent with an empty reason string, and only by a logged-in user.
			presenter.reportComment(newsId, newsType, comment.getCommentId(), "");
		}
	}

	@Override
	public void dismissDialog() {

	}

	private void showWriteDialog(String hint) {
		// Any open write dialog is closed first, which saves its draft, so only one write dialog
		// exists at a time.
		if (writeDialog != null) {
			writeDialog.dismissSafely();
			writeDialog = null;
		}
		writeDialog = new CommonDialogFragment.Builder().setLayout(R.layout.lay_write_comment)
				.setShowPos(1)
				.addOption(R.id.edt_comment, null)
				.addOption(R.id.prb_loading, null)
				.addOption(R.id.txt_send, null)
				.build();
		writeDialog.show(getActivityFragmentManager(), "writeCommentDlg");
		// Setup is posted rather than run directly, because DialogFragment.show commits
		// asynchronously and the dialog's views and Dialog are not available until that commit
		// runs.
		txtComment.post(() -> setupWriteDialog(hint));
	}
}
