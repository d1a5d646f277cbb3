/*
 * Shows a multi-picture news item as a swipeable pager with a title, a caption for each picture, a
 * "current / total" counter, a comment bar and a share menu. The item is read from the host
 * activity's intent under "DATA". initViews feeds the item's images to MediaPagerAdapter and, when
 * the item has a post id, asks the detail presenter to load details. showNewsItem then copies the
 * collect, attitude and poster state into the local newsItem and the comment bar. Photo taps
 * toggle the chrome through setChromeHidden. isFullScreen closes the topmost overlay and returns
 * true when it handled one. All three presenters are given this fragment as their view in
 * initViews and destroyed in onDestroyView.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.PhotosComponent;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.mvp.view.NewsItemView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.view.ui.adapter.MediaPagerAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.Attitude;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.QBadgeView;

public class PhotosFragment extends BaseFragment implements BaseView, NewsItemView, ShareFragment.CollectListener,
		ToggleView, ShareFragment.PosterListener {
	@Inject
	CommentPresenter commentPresenter;
	@Inject
	ArticleCollectPresenter collectPresenter;
	/**
	 * Loads item details (again after a comment is sent) and sends likes; it gets this fragment as
	 * its view in initViews.
	 */
	@Inject
	NewsDetailPresenter attitudePresenter;
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.img_menus)
	ImageView imgMenus;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.vp_photos)
	ViewPager vpPhotos;
	@BindView(R.id.txt_pics_title)
	TextView txtPicsTitle;
	@BindView(R.id.txt_pics_sub_title)
	TextView txtPicsSubTitle;
	@BindView(R.id.txt_pics_content)
	TextView txtPicsContent;
	@BindView(R.id.txt_progress1)
	TextView txtProgress1;
	@BindView(R.id.txt_progress2)
	TextView txtProgress2;
	@BindView(R.id.lay_comment_bar_pics)
	ViewGroup commentBar;
	@BindView(R.id.lay_pic_info)
	View viewPicInfo;

	/**
	 * Created in initViews. getPageTitle supplies each page's caption and getCount the total shown
	 * in the counter.
	 */
	private MediaPagerAdapter photoAdapter;

	/**
	 * Deserialized from the activity intent in initViews. showNewsItem, setToggled and
	 * onAttitudeChanged all write into this same object, so later share dialogs and collect calls
	 * see the latest flags.
	 */
	private NewsItem newsItem;
	/**
	 * The most recently shown share dialog; isFullScreen checks it first so an open sheet is
	 * closed before anything else.
	 */
	private ShareFragment shareFragment;
	// 拥有点赞的UI
	private CommentBarFragment commentBarFragment;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_photos;
	}

	// true while the toolbar, comment bar and picture info are hidden
	private boolean barsHidden = false;

	@Override
	boolean shouldSubscribeBus() {
		return false;
	}

	@Override
	void onBusEvent(BusEvent event) {

	}

	/**
	 * The three presenters stay null until this injection from the host's PhotosComponent runs.
	 */
	@Override
	void initData() {
		getHost(PhotosComponent.class).inject(this);
	}

	private void onShareClicked(Object event) throws Exception {
		showShareDialog();
	}

	private void onPhotoTapped(View v) {
		// The XOR assignment flips barsHidden and passes the new value, so taps alternate between
		// hiding and showing; setChromeHidden then stores the same value again.
		setChromeHidden(barsHidden ^= true);
	}

	private void onBackClicked(Object event) throws Exception {
		getActivity().onBackPressed();
	}

	private void openDetail() {
		// Reached only from the delayed task in showMessage after a comment is sent successfully.
		Navigator.startComments(getContext(), newsItem.getPostId(), newsItem.getSourceType());
	}

	private void setChromeHidden(final boolean hidden) {
		// The toolbar uses GONE, but the comment bar and info panel use INVISIBLE, so those two
		// keep their layout space while hidden.
		toolbar.setVisibility(hidden ? View.GONE : View.VISIBLE);
		// An item with neither item id nor post id keeps the comment bar GONE, so tapping
		// never reveals it.
		if (newsItem.getItemId() == null && newsItem.getPostId() == null) {
			commentBar.setVisibility(View.GONE);
		} else {
			commentBar.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		}
		viewPicInfo.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		barsHidden = hidden;
	}

	@Override
	public void onPosterClick() {
		// The poster URL passed here is the one copied in by showNewsItem, so it is null until
		// details have loaded.
		PosterShareFragment.newInstance(newsItem.getPoster()).show(getActivityFragmentManager(),
				"posterShareDlg");
	}

	@Override
	protected View getTargetView() {
		return null;
	}

	@Override
	protected void initViews() {
		imgBack.setVisibility(View.VISIBLE);
		imgMenus.setVisibility(View.VISIBLE);
		// Created before the no-images early return below, so isFullScreen and showNewsItem can
		// still use it for an item without pictures.
		commentBarFragment = new CommentBarFragment(getActivity(), commentBar);

		// throttleFirst drops further clicks for one second after the first, so a double tap opens
		// one share dialog or triggers one back press.
		addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgMenus)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(this::onShareClicked));
		addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgBack)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(this::onBackClicked));

		// The item comes from the activity's intent, not from fragment arguments. The host
		// activity must therefore be started with a serializable NewsItem under "DATA".
		newsItem = (NewsItem) getActivity().getIntent().getSerializableExtra("DATA");
		photoAdapter = new MediaPagerAdapter(getActivity());
		vpPhotos.setAdapter(photoAdapter);
		// With no images the method stops here. The pager stays empty, the tap listener is never
		// set, and the presenters are never given their view.
		if (newsItem.getImages() == null || newsItem.getImages().size() <= 0) {
			Logger.e("invalid multi pic news id = " + newsItem.getPostId());
			return;
		}
		txtPicsContent.setText(newsItem.getImages().get(0).getDescription());
		vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				txtPicsContent.setText(photoAdapter.getPageTitle(position));
				// The modulo keeps the shown index within 1..count; for example, position 2 of 5
				// pages shows "3".
				txtProgress1.setText("" + (position % photoAdapter.getCount() + 1));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// An item with neither id gets a bare viewer: the titles, comment bar and share menu are
		// hidden, and the info panel's bottom margin is set to 0.
		if (newsItem.getItemId() == null && newsItem.getPostId() == null) {
			txtPicsTitle.setVisibility(View.GONE);
			txtPicsSubTitle.setVisibility(View.GONE);
			commentBar.setVisibility(View.GONE);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPicInfo.getLayoutParams();
			params.bottomMargin = 0;
			viewPicInfo.setLayoutParams(params);
			imgMenus.setVisibility(View.GONE);
		} else {
			txtPicsTitle.setText(newsItem.getTitle());
			txtPicsSubTitle.setText(newsItem.getFrom() + " " + newsItem.getReleaseDate());
		}
		photoAdapter.setClickListener(this::onPhotoTapped);
		photoAdapter.setData(newsItem.getImages());
		// onPageSelected fires only on later page changes, so the counter for the first page is
		// set here by hand, as the first caption was above.
		txtProgress2.setText("" + photoAdapter.getCount());
		txtProgress1.setText("1");
		commentPresenter.setSendView(this);
		attitudePresenter.setView(this);
		collectPresenter.setView(this);
		// Details load only when there is a post id. An item with just an item id keeps the
		// attitude, collect and poster values it came with in the intent.
		if (newsItem.getPostId() != null) {
			attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
		}
	}

	@Override
	public void showNewsItem(NewsItem item) {
		// Only flags and the poster are copied from the loaded item; the title, images and ids
		// stay as they came in the intent.
		newsItem.setCollected(item.isCollected());

		// 设置点赞属性
		newsItem.setAttitudeIconType(item.getAttitudeIconType());
		newsItem.setHasAttitude(item.isHasAttitude());
		newsItem.setPoster(item.getPoster());
		newsItem.setEnableAttitude(item.isEnableAttitude());
		if (commentBarFragment != null) {
			// The first argument is true only when the icon type equals the PRAY ordinal.
			commentBarFragment.setupBadges(item.getAttitudeIconType() == Attitude.PRAY.ordinal(), 2,
					item.getAttitudeIconType());
			commentBarFragment.setAttitudeChecked(item.isHasAttitude());
			commentBarFragment.setCommentTarget(newsItem.getPostId(), newsItem.getSourceType());
			commentBarFragment.setCommentCount(item.getCommentCount());
			commentBarFragment.setAttitudeCount(item.getAttitudeNum());
		}
	}

	@Override
	public boolean isFullScreen() {
		// 1. if share popup is visible, hide it.
		if (shareFragment != null && shareFragment.isVisible()) {
			shareFragment.playReverseAnimations();
			return true;
		}

		// Order matters here. While the bars are hidden, one call only restores them, and a later
		// call closes the write dialog. false means nothing was handled.
		if (barsHidden) {
			setChromeHidden(false);
			return true;
		} else if (commentBarFragment.hideWriteDialog()) {
			return true;
		}
		return false;
	}

	public boolean isAttitudeEnabled() {
		// Returns false until initViews has read the item.
		return newsItem != null && newsItem.isEnableAttitude();
	}

	@Override
	public Context getContext2() {
		return getContext();
	}

	@Override
	public void setToggled(boolean toggled) {
		// Keeps the local collected flag in sync, so the next share dialog opens with the current
		// collect state.
		newsItem.setCollected(toggled);
	}

	/**
	 * 点赞
	 *
	 * @param badgeView
	 * @param articleId
	 * @param articleType
	 * @param toggled
	 */
	public void onAttitudeChanged(QBadgeView badgeView, long articleId, int articleType, boolean toggled) {
		// The local flag is set before the request, so it already holds the user's choice while
		// the call is pending.
		this.newsItem.setHasAttitude(toggled);
		attitudePresenter.sendLike(badgeView, articleId, articleType, toggled ? 1 : 0, 2,
				newsItem.getAttitudeIconType());
	}

	@Override
	public void onCollectClick(boolean toggled) {
		// When not logged in, the toggle is ignored and no collect request is sent.
		if (!isLoggedIn()) {
			return;
		}
		if (toggled) {
			collectPresenter.collectArticle(newsItem);
		} else {

			// Uncollecting takes a list, so the single item is wrapped in a one-element list.
			List<ListItem> collectItems = new ArrayList<>();
			collectItems.add(newsItem);
			collectPresenter.unCollectArticles(collectItems);
		}
	}

	public void submitComment(long articleId, int articleType, String text) {
		commentPresenter.sendComment(articleId, articleType, 0L, text, 0L);
	}

	/**
	 * 显示分享
	 */
	public void showShareDialog() {
		// A one-entry sparse array keyed -1 carries the share data; the cover image shared is the
		// first element of getCovers().
		SparseArray<ShareFragment.ShareData> data = new SparseArray<>(1);
		data.put(-1, ShareFragment.ShareData.create(newsItem.getPostId(), newsItem.getSourceType(),
				newsItem.getShowType(), newsItem.getTitle(), newsItem.getLink(), newsItem.getCovers().get(0),
				getString(R.string.common_share_content)));
		// Each call builds a new dialog and replaces shareFragment, so isFullScreen always checks
		// the latest one.
		shareFragment = ShareFragment.newInstanceWithPoster(16, ShareFragment.PARTIAL_OPTIONS,
				data, newsItem.isCollected(), newsItem.getPoster() != null);
		shareFragment.setCollectListener(this);
		shareFragment.setPosterListener(this);
		shareFragment.show(getActivityFragmentManager(), "shareDlgFragment");
	}

	@Override
	public void onDestroyView() {
		// 注意释放presenter
		commentPresenter.destroy();
		// All three presenters are released before the base class tears down the view.
		attitudePresenter.destroy();
		collectPresenter.destroy();
		super.onDestroyView();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showMessage(String message) {
		// "success" is the comment-sent result. It clears the input, reloads details to refresh
		// the counts, then opens the comment list after 500 ms. Any other message is shown as a toast.
		if (message.equals("success") && commentBarFragment != null) {
			showSnackbarResId(txtPicsTitle, R.string.hint_send_comment_success);
			if (commentBarFragment != null) {
				commentBarFragment.clearInput();
			}
			if (attitudePresenter != null) {
				attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
			}
			// The task is posted on txtPicsTitle, so openDetail runs on the main thread 500 ms
			// later.
			txtPicsTitle.postDelayed(() -> {
				openDetail();
			}, 500);
		} else {
			showShortToast(message);
		}
	}

	@Override
	public void showNetworkError() {

	}
}
