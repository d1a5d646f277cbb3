/*
 * Shows one news article in a web view, either by loading a bundled local page and feeding it the
 * article JSON, or by opening the article's external link directly. onCreate reads the factory
 * arguments, and initViews binds the injected presenters to this fragment and then calls
 * loadContent. Presenter callbacks such as showNewsDetail, showNewsItem and showNextNews update
 * the shared item field and the comment bar. The share panel, font dialog, map chooser and speech
 * button all read that same item. A font change is saved to the config and posted as bus event 21,
 * which this fragment handles by notifying the page or reloading it.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.PhotosComponent;
import com.prinolor.newsreader.domain.ImageInfo;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.mvp.view.NewsDetailView;
import com.prinolor.newsreader.mvp.view.NewsItemView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.speech.BaiduTtsManager;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.viewmodel.Attitude;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.QBadgeView;

public class DetailFragment extends WebViewFragment implements BaseView
        , NewsItemView
        , ToggleView,
        ShareFragment.CollectListener,
        ShareFragment.RefreshListener,
        ShareFragment.PosterListener,
        ShareFragment.ChangeFontListener
        , NewsDetailView {

    /**
     * Local page used for article types rendered in-app; the article content is pushed to it over
     * the JS bridge instead of being loaded as HTML.
     */
    private static final String INDEX_URL = "file:///android_asset/dist/index.html";

    /**
     * Presenters are injected only in initData when the flag argument is set, so they can be null;
     * most uses below check for that.
     */
    @Inject
    NewsDetailPresenter attitudePresenter;

    @Inject
    NewsPresenter newsPresenter;

    @Inject
    ArticleCollectPresenter collectPresenter;

    @Inject
    CommentPresenter commentPresenter;

    private ListItem item;
    /**
     * Share menu entries reported by the page; cleared on each report, and a "toolBar" entry shows
     * the comment bar instead of being stored here.
     */
    private final List<String> shareItems = new ArrayList<>();
    /**
     * Share payloads keyed by menu position, with key -1 holding the default payload that
     * prepareShareData builds when nothing was set.
     */
    private final SparseArray<ShareFragment.ShareData> shareDataList = new SparseArray<>(4);
    /**
     * Set from the "FLAG" argument; it enables presenter injection and lets isFullScreen step back
     * through web history.
     */
    private boolean isPostFlag = false;
    private BaseFragmentActivity activity;
    private String title;
    private ShareFragment sharePanel;
    private Disposable subscription;
    /**
     * True once loadContent chose the local index page; refresh and font-change handling branch on
     * it.
     */
    private boolean pageLoaded;
    /**
     * Read with a default of -1 whenever arguments exist, so the itemId > 0 test in loadContent
     * only passes for the by-id factory.
     */
    private Long itemId;
    private ChooseMapTypeFragment mapFragment;


    /**
     * The seek bar starts at the saved size times 50, so sizes 0, 1 and 2 map to positions 0, 50
     * and 100. The dialog views are looked up 100 ms later, after show has had time to create
     * them.
     */
    @Override
    public void onChangeFontClick() {

        final NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        int progress = config.newsDetailFontSize * 50;
        CommonDialogFragment fragment = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_change_font_size)
                .setShowPos(1)
                .addOption(R.id.seekBar,progress)
                .addOption(R.id.txt_font_song, "")
                .addOption(R.id.txt_font_system, "")
                .addOption(R.id.txt_cancel, R.string.cancel)
                .build();

        fragment.show(getChildFragmentManager(), "changeFontSizeDlg");
        imgAudio.postDelayed(() -> setupFontDialog(fragment,config), 100L);
    }

    /**
     * The two typeface labels are marked selected from the saved fontType (0 selects the system
     * label, anything else the other one). Tapping a label applies that typeface and closes the
     * dialog, and releasing the seek bar snaps and saves the size.
     */
    private void setupFontDialog(final CommonDialogFragment dialog, final NewsReaderConfig config) {
        NewsReaderConfig c = NewsReaderConfig.getInstance(this.getContext());
        SeekBar bar = (SeekBar) dialog.findView(R.id.seekBar);
        dialog.findView(R.id.txt_cancel).setOnClickListener( v-> dialog.dismissSafely());
        TextView txtSong = (TextView) dialog.findView(R.id.txt_font_song);
        TextView txtSystem = (TextView) dialog.findView(R.id.txt_font_system);
        if(c.fontType ==0){
            txtSystem.setSelected(true);
            txtSong.setSelected(false);
        }else{
            txtSystem.setSelected(false);
            txtSong.setSelected(true);
        }

        txtSong.setOnClickListener(v-> onSongFontSelected(dialog, v));
        txtSystem.setOnClickListener(v-> onSystemFontSelected(dialog, v));

        if (bar != null) {

            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Tracks the latest position so onStopTrackingTouch can snap from where the finger
                // left the bar.
                int progress = bar.getProgress();

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    this.progress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Snaps the bar to one of the three font size steps
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Thresholds split the 0–100 range at 25 and 75. Releasing at 60 gives
                    // position 50 and size 1, and "changeSize" with "1" tells the page to resize
                    // its text without a reload.
                    if (progress >= 0 && progress < 25) {
                        seekBar.setProgress(0);
                        config.newsDetailFontSize = 0;
                        webView.callHandler("changeSize", "0",null);

                    } else if (progress >= 25 && progress < 75) {
                        seekBar.setProgress(50);
                        config.newsDetailFontSize = 1;
                        webView.callHandler("changeSize", "1",null);

                    } else {
                        webView.callHandler("changeSize", "2",null);
                        config.newsDetailFontSize =2;
                        seekBar.setProgress(100);

                    }
                    // Saved after every release, even when the size did not change.
                    config.save();
                }
            });

        }
    }
    /**
     * The poster comes from the item copied in showNewsItem; onShare only enables this option when
     * that poster is non-null.
     */
    @Override
    public void onPosterClick() {
        PosterShareFragment.newInstance(item.getPoster())
                .show(getActivityFragmentManager(), "posterShareDlg");
    }

    /**
     * Registers this fragment as the view for each presenter that was injected and sets up the
     * header. It ends by calling loadContent, so loading starts once the views exist.
     */
    @Override
    protected void initViews() {
        super.initViews();
        txtPageTitle.setVisibility(View.VISIBLE);

        if (commentPresenter != null) {
            commentPresenter.setSendView(this);
        }
        if (attitudePresenter != null) {
            attitudePresenter.setView(this);
        }
        if (newsPresenter != null) {
            newsPresenter.setView(this);
        }

        if (collectPresenter != null) {
            collectPresenter.setView(this);
        }

        activity = ((BaseFragmentActivity) getActivity());

        // The back arrow is only shown when hosted outside MainActivity. Below Lollipop a separate
        // shadow view stands in for elevation, which those versions lack.
        if (!(activity instanceof MainActivity)) {
            imgBack.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                viewShadow.setVisibility(View.VISIBLE);
            }
        } else {
            imgBack.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            txtPageTitle.setText(title);
        }

        // Clicks are throttled to one per second, so a double tap cannot open two share panels,
        // start speech twice or go back twice. The menu click opens the share panel through
        // hideCustomView.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgMenus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::hideCustomView));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgAudio)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onAudioClick));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick));

        // Source types 5 and 6 show the menu straight away instead of waiting for the page to
        // report menu items.
        if (item != null && item.getSourceType() != null && (item.getSourceType() == 6 || item.getSourceType() == 5)) {
            imgMenus.setVisibility(View.VISIBLE);
        }

        loadContent();
    }

    /**
     * Without the flag nothing is injected here, and the presenters stay null for this fragment.
     */
    @Override
    void initData() {
        if (isPostFlag) {
            PhotosComponent component = getHost(PhotosComponent.class);
            if (component != null) {
                component.inject(this);
            }
        }
    }

    /**
     * Copies the server's attitude, collect, count and poster state into the current item. The
     * badges are set up from the item's attitude type as it was before the copy, and the comment
     * bar counters are then refreshed from the new values.
     */
    @Override
    public void showNewsItem(NewsItem newsItem) {
        if (this.commentBarFragment != null) {
            this.commentBarFragment.setupBadges(item.getAttitudeIconType() == Attitude.PRAY.ordinal(), 1, newsItem.getAttitudeIconType());
            this.commentBarFragment.setCommentTarget(item.getPostId(), item.getSourceType());
        }
        item.setHasAttitude(newsItem.isHasAttitude());
        item.setCollected(newsItem.isCollected());
        item.setAttitudeNum(newsItem.getAttitudeNum());
        item.setCommentCount(newsItem.getCommentCount());
        item.setAttitudeIconType(newsItem.getAttitudeIconType());
        item.setEnableAttitude(newsItem.isEnableAttitude());
        item.setPoster(newsItem.getPoster());

        if (commentBarFragment != null) {
            commentBarFragment.setAttitudeChecked(newsItem.isHasAttitude());
            commentBarFragment.setAttitudeCount(newsItem.getAttitudeNum());
            commentBarFragment.setCommentCount(newsItem.getCommentCount());
        }
    }

    /**
     * Codes 7 and 14 both reload the detail counters. Code 21 is posted by setFontType: when an
     * external link is shown it is reloaded through onRefreshClick, while the local page is told
     * the new font type through the "changeFont" handler.
     */
    @Override
    void onBusEvent(BusEvent event) {
        super.onBusEvent(event);
        int code = event.getCode();
        switch (code) {
            case 7:
                if (attitudePresenter != null) {
                    attitudePresenter.loadNewsDetail(item.getPostId(), item.getSourceType());
                }
                break;

            case 14:
                if (attitudePresenter != null) {
                    attitudePresenter.loadNewsDetail(item.getPostId(), item.getSourceType());
                }
                break;

            case 21:
                if (!pageLoaded) {
                    onRefreshClick();

                } else {
                    NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
                    webView.callHandler("changeFont", String.valueOf(config.fontType), null);
                }
                break;
        }
    }

    /**
     * Maps a URL requested by the page to a cached image file. The first page image whose decoded
     * URL contains the path wins, and its cached file is looked up by URL, width and height.
     * Returns null when no image matches.
     */
    @Override
    protected String resolveLocalPath(String path) {
        for (int i = 0; i < item.getPageImages().size(); i++) {
            String decoded = Uri.decode(item.getPageImages().get(i).getUrl());
            if (decoded != null
                    && decoded.contains(path)) {
                ImageInfo info = item.getPageImages().get(i);
                return GlideImageLoader.getInstance().getImagePathFromCache(getContext(),
                        info.getUrl(), info.getImgWdith(), info.getImgHeight());
            }
        }
        return null;
    }

    /**
     * Returns true when the call was consumed, checking in this order: closing a visible share
     * panel, hiding a visible map chooser, then stepping back in web history (only with the flag
     * set). Otherwise the superclass decides.
     */
    @Override
    public boolean isFullScreen() {

        if (sharePanel != null && sharePanel.isVisible()) {
            sharePanel.dismissAllowingStateLoss();
            return true;
        }

        if (mapFragment != null && mapFragment.isVisible()) {
            showMapChooser();
            return true;
        }

        if (webView.canGoBack() && isPostFlag) {
            webView.goBack();
            return true;
        }

        return super.isFullScreen();
    }

    void loadContent() {
        if (item != null && item.getSourceType() != null && (
                (item.getSourceType() == 1 && item.getShowType() != 4)
                        || item.getSourceType() == 2
                        || item.getSourceType() == 4
                        || item.getSourceType() == 16
                        || item.getSourceType() == 11
                        || item.getSourceType() == 12
                        || item.getSourceType() == 14
        ) || itemId > 0) {

            requestDetail();
            // requestDetail runs before the page loads; its result reaches the page later through
            // bindItem's polling.
            loadUrl(INDEX_URL);

            pageLoaded = true;
            showLoadingView();
        } else if (item != null && !TextUtils.isEmpty(item.getLink())) {

            if (item.getLink().startsWith("www")) {
                item.setLink("http://" + item.getLink());
            }
            Logger.d("load url: " + item.getLink());
            loadUrl(item.getLink());
        } else {
            Logger.e("empty url");
        }
    }

    @Override
    protected void onHideAllMenuItems() {
        if (imgMenus != null) {
            imgMenus.setVisibility(View.INVISIBLE);
        }
        if (commentBar != null) {
            commentBar.setVisibility(View.GONE);
        }
    }

    /**
     * The item's flag is updated before sending, so later reads see the new state; the presenter
     * gets 1 for liked and 0 for not.
     */
    public void onAttitudeClicked(final QBadgeView badgeView,
                                  final long postId,
                                  final int sourceType,
                                  final boolean hasAttitude) {
        if (attitudePresenter != null) {
            item.setHasAttitude(hasAttitude);
            attitudePresenter.sendLike(badgeView, postId, sourceType, hasAttitude ? 1 : 0, 1, item.getAttitudeIconType());
        }
    }


    /**
     * Builds an article fragment without the flag, so initData skips injection.
     */
    public static DetailFragment newInstanceFromItem(ListItem listItem) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", listItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as above, plus the flag and a header title that initViews shows when it is non-empty.
     */
    public static DetailFragment newInstanceWithFlag(ListItem listItem, boolean flag, String title) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", listItem);
        bundle.putBoolean("FLAG", flag);
        bundle.putString("TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * No item is stored, so requestDetail asks for the article by id. The flag is stored as true,
     * so presenters are injected.
     */
    public static DetailFragment newInstanceById(Long id) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", id);
        bundle.putSerializable("FLAG", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called when the page reports its post. It stores the ids on the item and fetches the
     * counters only when the network is up.
     */
    @Override
    protected void onPageInfoSet(long postId, int sourceType) {
        item.setPostId(postId);
        item.setSourceType(sourceType);
        if (attitudePresenter != null && getContext() != null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                attitudePresenter.loadNewsDetail(postId, sourceType);
            }
        }
    }

    /**
     * A null or empty array still clears the previous share entries but leaves the menu icon
     * unchanged.
     */
    @Override
    public void onMenuItemsShown(String[] menuItems) {
        shareItems.clear();
        if (menuItems != null && menuItems.length > 0) {

            for (String item : menuItems) {
                if (item.equals("toolBar")) {
                    commentBar.setVisibility(View.VISIBLE);

                } else {
                    shareItems.add(item);
                }
            }
            imgMenus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the map chooser through the host activity; isFullScreen calls this when the chooser is
     * visible.
     */
    public void showMapChooser() {
        activity.hideFragment(mapFragment);
    }

    /**
     * The same payload object is stored under -1 and under its position. Because it is one object,
     * the post id and source type set after the first put are seen under both keys.
     */
    @Override
    protected void onShareRequested(int position, ShareFragment.ShareData data) {

        shareDataList.put(-1, data);

        if (item != null) {
            data.setPostId(item.getPostId());
            data.setSourceType(item.getSourceType());
        }
        shareDataList.put(position, data);
    }

    public void submitComment(long postId, int sourceType, String content) {
        commentPresenter.sendComment(postId, sourceType, 0L, content, 0L);
    }

    /**
     * Reloads the web view so the page asks for content again, binds the new item so polling can
     * deliver it, then refreshes the counters.
     */
    @Override
    public void showNewsDetail(NewsItem newsItem) {
        webView.reload();
        bindItem(newsItem);

        attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
    }

    @Override
    protected void onImagesPreview(List<String> imgList, int position) {
        if (imgList != null) {
            Navigator.startImagePreview(getContext(), (ArrayList<String>) imgList, position);
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * Counts how many of three map app packages are installed. With at least one, a chooser for
     * the coordinates is added into the share container; otherwise a snackbar says no map app was
     * found.
     */
    @Override
    public void onOpenMap(double lat, double lng, String address) {
        int mapAppCount = 0;
        mapAppCount = AppUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap") ? mapAppCount + 1 : mapAppCount;
        mapAppCount = AppUtils.isAppInstalled(getContext(), "com.autonavi.minimap") ? mapAppCount + 1 : mapAppCount;
        mapAppCount = AppUtils.isAppInstalled(getContext(), "com.tencent.map") ? mapAppCount + 1 : mapAppCount;

        if (mapAppCount > 0) {
            mapFragment = ChooseMapTypeFragment.newInstance(lat, lng, address);
            activity.addFragment(R.id.lay_news_share_container, mapFragment);

        } else {
            showSnackbarResId(webView, R.string.msg_exp_not_find_map_app);
        }
    }

    /**
     * Replaces the current item, so share, collect and comment actions act on it from now on. The
     * bottom bar, speech button and share menu are only made visible here, never hidden, so they
     * stay visible if an earlier item turned them on.
     */
    private void bindItem(final NewsItem newsItem) {
        item = newsItem;

        // Polls until the page's bridge callback is available, then hands it the item once
        subscription = Observable.interval(1, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> sendItemToJs(newsItem, aLong));

        // Also kept in the fragment's disposables, so the polling ends with the fragment even if
        // the page never asks for content.
        addDisposable(subscription);

        if (newsItem.isShowBottomBar()) {
            commentBar.setVisibility(View.VISIBLE);
        }
        if (newsItem.getSpeechData() != null && newsItem.getSpeechData().size() > 0) {
            imgAudio.setVisibility(View.VISIBLE);
        }

        if (newsItem.isShowShareMenu()) {
            imgMenus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when sharing completes; the reference is cleared so a later onShare builds a fresh
     * panel.
     */
    @Override
    protected void onShareFinished() {
        if (sharePanel != null) {
            Logger.d("closeSharePanel");
            sharePanel.dismiss();
            sharePanel = null;
        }
    }

    @Override
    public void setToggled(boolean checked) {
        item.setCollected(checked);
    }

    /**
     * Each recommendation is loaded with true as the second argument, while requestDetail passes
     * false for the main article.
     */
    @Override
    protected void onRecommendsLoaded(List<ListItem> recommends) {
        for (int i = 0; i < recommends.size(); i++) {
            newsPresenter.loadItem(recommends.get(i), true);
        }
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * prepareShareData fills the default payload, and with no payload at all the panel is not
     * shown. The page's own menu entries are used when it reported any, else the default article
     * options. The collect state and whether a poster exists are passed in. The cancel listener is
     * attached 100 ms later, once the panel's dialog exists.
     */
    @Override
    public void onShare() {
        Logger.d("showShareFragment");
        prepareShareData();

        if (shareDataList.size() <= 0) {
            Logger.e("no share data has been set");
            return;
        }
        int showMenus = 16;

        sharePanel = ShareFragment.newInstanceWithPoster(showMenus,
                shareItems.isEmpty() ? ShareFragment.ARTICLE_OPTIONS : shareItems.toArray(new String[0]),
                shareDataList,
                item.isCollected(),
                item.getPoster() != null
        );

        txtPageTitle.postDelayed(() -> setShareCancelListener(), 100L);
        sharePanel.setCollectListener(this);
        sharePanel.setShareListener(this);
        sharePanel.setRefreshListener(this);
        sharePanel.setChangeFontListener(this);
        sharePanel.setPosterListener(this);
        sharePanel.show(getActivityFragmentManager(), "shareDialogFragment");
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Uses the dismiss that tolerates state loss, since the cancel may arrive after the state has
     * been saved.
     */
    private void onShareCancel(DialogInterface dialog) {
        sharePanel.dismissAllowingStateLoss();
    }

    private void setShareCancelListener() {
        if (sharePanel != null && sharePanel.getDialog() != null) {
            sharePanel.getDialog().setOnCancelListener(dialog -> onShareCancel(dialog));
        }
    }

    /**
     * For the local page it asks the presenter to check the current item, cast to NewsItem, for an
     * update. For an external link it simply reloads the web view.
     */
    @Override
    public void onRefreshClick() {
        progressBar.setVisibility(View.GONE);

        if (pageLoaded) {
            newsPresenter.checkUpdate((NewsItem) item, true);
        }
        if (!pageLoaded) {
            webView.reload();
        }
    }

    @Override
    protected void onTitleReceived(String title) {

    }

    /**
     * Uses the item when one was passed in, else the id from newInstanceById; nothing happens when
     * the presenter was not injected.
     */
    private void requestDetail() {
        if (newsPresenter != null) {
            if (item != null) {
                newsPresenter.loadItem(item, false);
            } else {
                newsPresenter.loadNewsById(itemId);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected List<String> getPendingTexts() {
        return item != null ? item.getSpeechData() : null;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Answers the page's user info request with a User serialized to JSON by Gson. It is built
     * from saved config fields plus two static values held by the user repository.
     */
    @Override
    protected void onUserInfoRequested(com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());

        User user = new User();
        user.setUserId(config.userId);
        user.setNickName(config.nickName);
        user.setAvatar(config.avatar);
        user.setPhoneNum(config.phoneNumber);
        user.setToken(UserRepositoryImpl.currentUserId);
        user.setWechatId(config.wechatId);
        user.setUdid(UserRepositoryImpl.refreshToken);

        callback.onCallBack(GsonProvider.getGson().toJson(user, User.class));
    }

    @Override
    protected boolean isCommentBarEnabled() {
        return true;
    }

    /**
     * A "success" message with a comment bar present means a comment was sent. The input is
     * cleared, the counters are reloaded, and the comment list opens after 500 ms. Any other
     * message is shown as a toast.
     */
    @Override
    public void showMessage(String message) {
        if (message.equals("success") && commentBarFragment != null) {
            showSnackbarResId(webView, R.string.hint_send_comment_success);
            if (commentBarFragment != null) {
                commentBarFragment.clearInput();
            }
            if (attitudePresenter != null) {
                attitudePresenter.loadNewsDetail(item.getPostId(), item.getSourceType());
            }
            txtPageTitle.postDelayed(this::onCommentRequested, 500L);
        } else {
            showShortToast(message);
        }
    }

    @Override
    protected void onCommentRequested() {
        Navigator.startComments(getContext(), item.getPostId(), item.getSourceType());
    }

    /**
     * Does nothing when not logged in; uncollecting goes through the list-based call with a
     * one-element list.
     */
    @Override
    public void onCollectClick(boolean collected) {
        if (isLoggedIn()) {
            if (collectPresenter != null) {
                if (collected) {
                    collectPresenter.collectArticle(item);
                } else {
                    List<ListItem> list = new ArrayList<>();
                    list.add(item);
                    collectPresenter.unCollectArticles(list);
                }
            } else {
                Logger.e("collectPresenter is null");
            }
        }
    }

    @Override
    protected boolean isNativeJsEnabled() {
        return true;
    }

    /**
     * Arguments are read before super.onCreate runs, so these fields are already set during the
     * superclass's onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            item = (ListItem) getArguments().getSerializable("DATA");
            isPostFlag = getArguments().getBoolean("FLAG");
            title = getArguments().getString("TITLE");
            itemId = getArguments().getLong("ID", -1);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Presenters are destroyed before the superclass tears down the view they were given.
     */
    @Override
    public void onDestroyView() {
        if (this.commentPresenter != null) {
            commentPresenter.destroy();
        }
        if (this.attitudePresenter != null) {
            attitudePresenter.destroy();
        }
        if (this.newsPresenter != null) {
            newsPresenter.destroy();
        }
        if (this.collectPresenter != null) {
            collectPresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        super.onResume();
    }

    /**
     * True when any non-null page image's decoded URL contains the requested URL, the same match
     * resolveLocalPath uses. An empty or missing image list gives false.
     */
    @Override
    protected boolean isLocalResource(String url) {
        if (item == null || item.getPageImages() == null || item.getPageImages().size() <= 0) {
            return false;
        }

        for (int i = 0; i < item.getPageImages().size(); i++) {
            if (item.getPageImages().get(i) != null) {
                String decoded = Uri.decode(item.getPageImages().get(i).getUrl());
                if (decoded != null
                        && decoded.contains(url)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shows the load-failed layout with a retry button that hides the layout and calls loadContent
     * again.
     */
    @Override
    public void showShareTitle(String title) {
        layErrorView.setVisibility(View.VISIBLE);
        layErrorView.removeAllViews();
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.lay_no_data, layErrorView, false);

        TextView txtRefresh = (TextView) errorView.findViewById(R.id.txt_refresh);
        TextView txtNoData = (TextView) errorView.findViewById(R.id.txt_no_data);
        txtNoData.setText(R.string.exp_msg_load_page_failed);

        layErrorView.addView(errorView);

        txtRefresh.setOnClickListener(this::onRetryClick);
    }

    public boolean isAttitudeEnabled() {
        return item != null && item.isEnableAttitude();
    }

    /**
     * Switches to another article in place. Any error layout is hidden, the item is bound and its
     * page info set, then an update check runs when online; otherwise a no-connection snackbar is
     * shown.
     */
    @Override
    public void showNextNews(NewsItem newsItem) {
        if (layErrorView.getVisibility() == View.VISIBLE) {
            layErrorView.setVisibility(View.GONE);
            nonVideoLayout.setVisibility(View.VISIBLE);
        }
        bindItem(newsItem);
        onPageInfoSet(newsItem.getPostId(), newsItem.getSourceType());
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            newsPresenter.checkUpdate(newsItem, false);

        } else {
            showSnackbarResId(txtPageTitle, R.string.exp_msg_no_connection);
        }
    }

    private void onRetryClick(View v) {
        layErrorView.setVisibility(View.GONE);
        loadContent();
    }

    /**
     * Hides the article content and shows the not-found layout with the 404 image and no retry
     * button.
     */
    @Override
    public void refreshFavorite() {
        nonVideoLayout.setVisibility(View.GONE);
        layErrorView.setVisibility(View.VISIBLE);
        layErrorView.removeAllViews();
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.lay_no_data, layErrorView, false);

        ImageView imgNoData = (ImageView) errorView.findViewById(R.id.img_no_data);
        TextView txtRefresh = (TextView) errorView.findViewById(R.id.txt_refresh);
        TextView txtNoData = (TextView) errorView.findViewById(R.id.txt_no_data);
        imgNoData.setImageResource(R.drawable.ic_404);
        txtRefresh.setVisibility(View.GONE);
        txtNoData.setText(R.string.exp_msg_page_not_found);

        layErrorView.addView(errorView);
    }

    /**
     * Runs on each polling tick and does nothing until the page has registered its content
     * callback. It then sends the item JSON once, clears the callback so it is not reused, and
     * stops the polling.
     */
    private void sendItemToJs(final NewsItem newsItem, Long aLong) throws Exception {
        if (newsContentCallback != null) {
            String json = GsonProvider.getGson().toJson(newsItem);
            newsContentCallback.onCallBack(json);
            newsContentCallback = null;
            subscription.dispose();
        }
    }

    private void onBackClick(Object obj) throws Exception {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void reloadSpeech() {
        speakTexts(getPendingTexts());
    }

    /**
     * When the speech engine is not ready, it is initialized and the texts are spoken after 200
     * ms; otherwise the item's speech data is spoken at once.
     */
    private void onAudioClick(Object obj) throws Exception {
        if (!BaiduTtsManager.isReady()) {
            initTts();
            webView.postDelayed(() -> this.reloadSpeech(), 200L);

        } else {
            speakTexts(getPendingTexts());
        }
    }

    private void hideCustomView(Object obj) throws Exception {
        onShare();
    }


    private void onSongFontSelected(CommonDialogFragment dialog, View v) {
        setFontType(1);
        dialog.dismissSafely();
    }

    private void onSystemFontSelected(CommonDialogFragment dialog, View v) {
        setFontType(0);
        dialog.dismissSafely();
    }

    /**
     * Saves the typeface choice and applies it: 0 uses the default typeface, anything else the
     * bundled asset font. It then posts bus event 21 so the page picks up the change.
     */
    private void setFontType(int type) {
        NewsReaderConfig.getInstance(getContext2()).fontType=type;

        NewsReaderConfig.getInstance(getContext2()).save();
        if (type == 0) {
            ViewUtils.applyTypeface(Typeface.DEFAULT);

        } else {
            ViewUtils.applyAssetTypeface(getContext(), "fonts/fangzheng_yasong.ttf");
        }
        EventBus.getInstance().post(new BusEvent(21, null));
    }

    /**
     * Builds the default payload only when none is stored yet and the item is a NewsItem. Source
     * type 5 shares the title and type 6 shares the content text in its place; other types also
     * carry post id, source type and show type. The first cover, if any, is the share image.
     */
    private void prepareShareData() {
        if (shareDataList.size() <= 0 && item != null) {
            String img = null;
            if (item.getCovers() != null && item.getCovers().size() > 0) {
                img = item.getCovers().get(0);
            }
            if (item instanceof NewsItem) {
                if (item.getSourceType() == 5) {
                    shareDataList.put(-1,
                            ShareFragment.ShareData.createSimple(
                                    item.getTitle(),
                                    item.getLink(),
                                    img,
                                    getString(R.string.common_share_content)));

                } else if (item.getSourceType() == 6) {
                    NewsItem n = (NewsItem) item;
                    shareDataList.put(-1,
                            ShareFragment.ShareData.createSimple(
                                    n.getContent(),
                                    item.getLink(),
                                    img,
                                    getString(R.string.common_share_content)));
                } else {
                    shareDataList.put(-1,
                            ShareFragment.ShareData.create(
                                    item.getPostId(),
                                    item.getSourceType(),
                                    item.getShowType(),
                                    item.getTitle(),
                                    item.getLink(),
                                    img,
                                    getString(R.string.common_share_content)));
                }
            }
        }

        // Source types 5 and 6 also get the extra options appended, skipping any already present
        // so repeated shares do not duplicate them.
        if ((item instanceof NewsItem)
                && item.getSourceType() != null
                && (item.getSourceType() == 6 || item.getSourceType() == 5)) {
            for (String option : ShareFragment.ALT_OPTIONS) {
                if (!shareItems.contains(option)) {
                    shareItems.add(option);
                }
            }
        }
    }
}
