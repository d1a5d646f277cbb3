/*
 * Binds community posts into three card layouts and manages the video player they share: item type
 * 1 shows one picture, type 2 a picture grid, and type 3 an inline video. convert fills the common
 * header, the body text with an optional clickable "#topic#" prefix and a "show all" ellipsis,
 * then branches on item type to the single image, bindMultiPics or the video setup. Edit-mode
 * selection lives on each view model: setSwipeEnabled flips editMode and clears every selection,
 * getDataList collects the selected models and initSwipeConfig removes them. Video control goes
 * through Jzvd's static current player, and pausedByUser links pauseVideo to resumeVideo.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.widget.MyEllipsizeTextView;
import com.prinolor.newsreader.view.ui.widget.VideoPlayer;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommunityNewsAdapter extends BaseSwipeMultiItemQuickAdapter<CommunityNewsViewModel, NewsBaseViewHolder>
        implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * One 5dp divider instance reused by every picture grid, created lazily on the first bind.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Handed to bindTitleColor with each post's ListItem when the author name is bound.
     */
    private NewsReadPresenter listener;
    /**
     * Passed straight to setGone as the visibility flag of the remove icon in convert.
     */
    private boolean hideRemove;
    /**
     * When true and the post has a topic name, convert prefixes the body with "#topic#" and makes
     * that prefix clickable.
     */
    private boolean showTopic = true;
    /**
     * Set only by setSwipeEnabled; it shows the selection radio in updateSelection and is what
     * isSwipeEnabled reports.
     */
    private boolean editMode;

    /**
     * Records the flag passed to pauseVideo or pauseOrReleaseVideo when they pause a playing
     * video; resumeVideo acts only while it is true and then clears it.
     */
    private boolean pausedByUser;

    /**
     * Starts with no data; the view models' item types 1, 2 and 3 pick these layouts and the
     * matching branch in convert.
     */
    public CommunityNewsAdapter(NewsReadPresenter listener) {
        super(null);
        this.listener = listener;
        addItemType(1, R.layout.lay_community_news_one_pic_item);
        addItemType(2, R.layout.lay_community_news_multi_pic_item);
        addItemType(3, R.layout.lay_community_news_video_item);
    }

    /**
     * Picks the grid shape from the picture count. One or two pictures use that many columns and
     * the full width. Four pictures use 2 columns at two thirds of the content width, so
     * cells match the 3-column size. Three, or five and more, use 3 columns at full width. Example
     * with screen 1080, padding 30+30 and 5dp = 15px: (1080 - 60 - 15) / 3 * 2 = 335 * 2 = 670px,
     * since integer division runs before the multiply.
     */
    private void bindMultiPics(View root, CommunityNewsViewModel viewModel) {
        RecyclerView rvPics = root.findViewById(R.id.rv_pics);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvPics.getLayoutParams();
        List<String> imgList = viewModel.getCommunityNewsItem().getImg();
        int spanCount = 2;
        // More than two pictures also becomes MultiPicsAdapter's separator flag.
        boolean hasImgSeparator = imgList.size() > 2;
        if (!hasImgSeparator) {
            spanCount = imgList.size();
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            rvPics.setLayoutParams(lp);
        } else {
            if (imgList.size() == 4) {
                lp.width = (DisplayUtils.getScreenSize(mContext).x - root.getPaddingRight() - root.getPaddingLeft() - DisplayUtils.dp2px(mContext, 5f)) / 3 * 2;
            } else {
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                spanCount = 3;
            }
            rvPics.setLayoutParams(lp);
        }
        final int fSpanCount = spanCount;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, fSpanCount);
        // Every cell takes one span, so pictures fill the grid left to right, row by row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        if (itemDecoration == null) {
            itemDecoration = new DividerDecoration(DisplayUtils.dp2px(mContext, 5f), DisplayUtils.dp2px(mContext, 5f));
        }
        // Removing before adding keeps a recycled grid from stacking the same divider twice.
        rvPics.removeItemDecoration(itemDecoration);
        rvPics.addItemDecoration(itemDecoration);
        rvPics.setLayoutManager(layoutManager);
        BaseQuickAdapter subAdapter = new MultiPicsAdapter(hasImgSeparator, imgList);
        // Built fresh on every bind so the click lambda captures this row's view model.
        subAdapter.setOnItemClickListener((adapter, view, position) -> onMultiPicClick(viewModel, adapter, view, position));
        rvPics.setAdapter(subAdapter);

    }

    /**
     * adjust video player size
     *
     * @param videoNews  video player
     * @param videoWidth original video width
     */
    private void adjustVideoLayout(VideoPlayer videoNews, int videoWidth, int videoHeight) {
        ConstraintLayout.LayoutParams videoParams = (ConstraintLayout.LayoutParams) videoNews.getLayoutParams();
        // Only strictly wider videos take the 2:1 stretched layout; 1920x1080 does, while
        // 1080x1080 falls to the fixed 169x225dp box.
        if (videoWidth > videoHeight) {
            // Zero sizes mean match-constraint, so the 2:1 ratio sets the height from the width
            // between the parent edges.
            videoParams.width = 0;
            videoParams.height = 0;
            videoParams.dimensionRatio = "2:1";
            // 0 is ConstraintLayout's PARENT_ID, pinning the right edge to the parent; -1 below is
            // UNSET, freeing it for the fixed-width box.
            videoParams.rightToRight = 0;
        } else {
            videoParams.dimensionRatio = null;
            videoParams.width = DisplayUtils.dp2px(mContext, 169);
            videoParams.height = DisplayUtils.dp2px(mContext, 225);
            videoParams.rightToRight = -1;
        }
        videoNews.setLayoutParams(videoParams);
    }

    /**
     * In edit mode the radio is shown and checked from the model's selected flag; outside it the
     * radio is removed from layout.
     */
    private void updateSelection(BaseViewHolder helper, CommunityNewsViewModel item) {
        if (editMode) {
            helper.setVisible(R.id.radio_select, true);
            if (item.isSelected()) {
                helper.setChecked(R.id.radio_select, true);
            } else {
                helper.setChecked(R.id.radio_select, false);
            }
        } else {
            helper.setGone(R.id.radio_select, false);
        }

    }

    /**
     * Whichever picture is tapped, the detail page is built from the post's id, source type and
     * link.
     */
    private void onMultiPicClick(CommunityNewsViewModel viewModel, BaseQuickAdapter subAdapter, View subView, int subPos) {
        ListItem listItem = ListItem.build(null, viewModel.getCommunityNewsItem().getPostId()
                , viewModel.getCommunityNewsItem().getSourceType(), viewModel.getCommunityNewsItem().getLink());
        Navigator.startNewsDetailFromListItem(mContext, listItem);
    }


    /**
     * Lets onChildViewDetachedFromWindow reset players scrolled off screen; without a RecyclerView
     * yet, nothing is registered.
     */
    private void registerAttachListener() {
        if (getRecyclerView() != null) {
            getRecyclerView().addOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * Resumes only when the current player is paused and that pause came from pauseVideo or
     * pauseOrReleaseVideo called with true; clearing the flag means one such pause allows one
     * resume.
     */
    public void resumeVideo() {
        // state 6: paused
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 6 && pausedByUser) {
            Jzvd.goOnPlayOnResume();
            pausedByUser = false;
        }
    }


    public void setHideRemove(boolean hideRemove) {
        this.hideRemove = hideRemove;
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    /**
     * Only rows currently laid out have a view, so off-screen positions are skipped; a player
     * already in state 5 is not restarted.
     */
    public void playVideoAt(int pos) {
        try {
            Logger.d("starPlayVideo pos = " + pos);
            if (getRecyclerView() == null) {
                return;
            }

            // A missing layout manager makes requireNonNull throw NullPointerException, which the
            // catch below logs.
            View view = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(pos);
            if (view == null) {
                Logger.w("can't find this audio view in adapter");
                return;
            }
            VideoPlayer videoView = view.findViewById(R.id.video_news);
            if (videoView != null && videoView.state != 5) {
                videoView.startVideo();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * The position only has to be laid out; the release then stops every Jzvd player, not just
     * this row's.
     */
    public void stopVideoAt(int pos) {
        try {
            Logger.d("stopVideoPlay pos = " + pos);
            if (getRecyclerView() == null) {
                return;
            }

            View view = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(pos);
            if (view == null) {
                Logger.w("can't find this audio view in adapter");
                return;
            }
            Jzvd.releaseAllVideos();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every selected item. Stepping i back after remove revisits the index the next item
     * shifted into: with selections at 2 and 3, removing 2 moves the old 3 to 2, which is checked
     * next.
     */
    @Override
    public void initSwipeConfig() {
        for (int i = 0; i < getData().size(); ++i) {
            if (getData().get(i).isSelected()) {
                remove(i);
                i--;

            }
        }
    }

    /**
     * Returns a new list of the selected models in display order, empty when none are selected.
     */
    @Override
    public List<CommunityNewsViewModel> getDataList() {
        List<CommunityNewsViewModel> selectedList = new ArrayList<>();
        for (CommunityNewsViewModel viewModel : getData()) {
            if (viewModel.isSelected()) {
                selectedList.add(viewModel);
            }
        }
        return selectedList;
    }

    @Override
    public boolean isSwipeEnabled() {
        return editMode;
    }

    /**
     * A row leaving the window resets its player if it is in state 5 (playing) or state 1; rows
     * without a video view are ignored.
     */
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View holder) {
        VideoPlayer videoView = holder.findViewById(R.id.video_news);
        if (videoView != null && (videoView.state == 5 || videoView.state == 1)) {
            videoView.reset();
        }
    }

    /**
     * Entering or leaving edit mode clears every selection, and the full rebind shows or hides
     * each radio.
     */
    @Override
    public void setSwipeEnabled(boolean swipeEnabled) {
        editMode = swipeEnabled;
        for (CommunityNewsViewModel viewModel : getData()) {
            viewModel.setSelected(false);

        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(NewsBaseViewHolder helper, CommunityNewsViewModel item) {
        CommunityNewsItem entity = item.getCommunityNewsItem();
        helper.setTextSafe(R.id.txt_author_name, entity.getNickName());
        String content = entity.getTitle();
        if (showTopic && !TextUtils.isEmpty(entity.getTopicName())) {
            // Example: topic "News" and title "Hello" give "#News#Hello".
            content = "#" + entity.getTopicName() + "#" + entity.getTitle();
        }
        // Each non-overlapping pair is replaced once, so "\n\n\n" becomes "\n\n", not "\n".
        content = content.replace("\n\n", "\n");
        SpannableString str = new SpannableString(content);
        if (!TextUtils.isEmpty(content)) {
            MyEllipsizeTextView bodyTv = helper.getView(R.id.txt_content);
            String showAll = mContext.getString(R.string.show_all_report);
            SpannableString spannableString = new SpannableString(showAll);
            if (showTopic && !TextUtils.isEmpty(entity.getTopicName())) {
                // Tapping the prefix opens the topic page built from the post's subject id, topic
                // name, image and description.
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.color_red));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Navigator.startCommunityTopicDetail(mContext, new Topic(entity.getSubjectId(),
                                entity.getTopicName(), entity.getTopicImage(), entity.getTopicDes()));
                    }
                }, 0, entity.getTopicName().length() + 2/*加上前后两个#号*/, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colouring and the click area start at index 3 of the "show all" string, leaving its
            // first three characters plain.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_red));
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            }, 3, showAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed for the ClickableSpans to receive taps at all.
            bodyTv.setMovementMethod(LinkMovementMethod.getInstance());
            bodyTv.setWillShowEnd(false);
            bodyTv.setEllipsisText(spannableString, 1);
            // Bodies longer than four lines end in the "show all" text instead.
            bodyTv.setMaxLines(4);
            bodyTv.setText(str);
        } else {
            helper.setText(R.id.txt_content, str);
        }


        GlideImageLoader.getInstance().displayCircleImage(mContext, entity.getUserAvatar()
                , (ImageView) helper.getView(R.id.img_author), R.drawable.ic_my_default_avatar);
        helper.setTextSafe(R.id.txt_read_count, entity.getReadNumber());
        helper.setTextSafe(R.id.txt_date, entity.getCreateTime());
        helper.setTextSafe(R.id.txt_comment_count, entity.getCommentNum());
        // Both ids are registered as child clicks, so taps go to the adapter's item-child click
        // listener.
        helper.setGone(R.id.img_remove, hideRemove);
        helper.addOnClickListener(R.id.img_remove);
        helper.addOnClickListener(R.id.txt_content);

        bindTitleColor(listener, helper, R.id.txt_author_name, ListItem.build(null, entity.getPostId(), entity.getSourceType(), null));

        updateSelection(helper, item);

        switch (item.getItemType()) {
            case 1: {
                // Shows the first picture over a 3:2 placeholder; an empty list hides the image
                // view.
                if (entity.getImg() != null) {
                    if (entity.getImg() != null && entity.getImg().size() > 0) {
                        helper.setGone(R.id.img_news, true);
                        GlideImageLoader.getInstance().displayImage(mContext, entity.getImg().get(0), helper.getView(R.id.img_news), R.drawable.bg_default_3_2);
                    } else {
                        helper.setGone(R.id.img_news, false);
                    }
                }
                break;
            }
            case 2: {
                bindMultiPics(helper.itemView, item);
                break;
            }
            case 3: {
                final VideoPlayer videoNews = helper.getView(R.id.video_news);
                // The frame size comes from the URL's width and height query parameters when both
                // are present; otherwise it waits for the video URL to load as a bitmap and uses
                // its intrinsic size. Example: "?width=1280&height=720" gives the 2:1 layout.
                Uri uri = Uri.parse(entity.getVideo());
                String widthStr = uri.getQueryParameter("width");
                String heightStr = uri.getQueryParameter("height");
                if (widthStr != null && heightStr != null) {
                    // Non-numeric values make Integer.valueOf throw NumberFormatException here.
                    adjustVideoLayout(videoNews, Integer.valueOf(widthStr), Integer.valueOf(heightStr));
                } else {
                    GlideImageLoader.getInstance().displayImage(mContext, entity.getVideo(), videoNews.posterImageView, new GlideImageLoader.ImageCallback<BitmapDrawable>() {

                        @Override
                        public void onResourceReady2(BitmapDrawable bitmapDrawable) {
                            adjustVideoLayout(videoNews, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                }

                // The poster prefers the post's first picture and falls back to an image loaded
                // from the video URL.
                if (entity.getImg() != null && entity.getImg().size() > 0) {
                    GlideImageLoader.getInstance().displayImage(mContext, entity.getImg().get(0), videoNews.posterImageView);
                } else {
                    GlideImageLoader.getInstance().displayImage(mContext, entity.getVideo(), videoNews.posterImageView);
                }
                // The player gets a source only when the video URL is non-empty.
                if (!TextUtils.isEmpty(entity.getVideo())) {
                    if (!TextUtils.isEmpty(entity.getVideo())) {
                        videoNews.setListData(entity.getVideo(), entity.getVideo());
                    }
                }
                break;
            }

        }

    }

    /**
     * Returns true when the row's player is playing (state 5), wherever it is, or in state 1 with
     * under half its height visible. Example: height 400 and 150 visible gives 150 < 200, so true.
     * Missing views or any exception give false.
     */
    public boolean canStopVideo(int pos) {
        try {

            if (getRecyclerView() == null) {
                return false;
            }

            View view = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(pos);
            if (view == null) {
                Logger.w("can't find this audio view in adapter");
                return false;
            }
            VideoPlayer videoNews = view.findViewById(R.id.video_news);
            if (videoNews == null) {
                return false;
            }
            Rect videoRect = new Rect();
            videoNews.getGlobalVisibleRect(videoRect);
            int visibleHeight = videoRect.bottom - videoRect.top;
            Logger.d("isVideoPlayable rect.b  = " + videoRect.bottom + " rect.t = " + videoRect.top);
            Logger.d("isVideoCanStop visibleHeight = " + visibleHeight);
            if (videoNews.state == 5 || (videoNews.state == 1 && (visibleHeight) >= 0 && (visibleHeight) < (videoNews.getHeight() / 2))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Nothing happens on attach; only detach resets players.
     */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener RequestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(RequestLoadMoreListener, recyclerView);
        // Registered after the base call, which receives the RecyclerView that
        // registerAttachListener looks up.
        registerAttachListener();
    }

    /**
     * Playable when the player's bottom edge is below the screen top and at least half its height
     * shows. Example: height 400 with 200 visible is playable, 199 is not.
     */
    public boolean isVideoPlayable(int pos) {
        try {
            if (getRecyclerView() == null) {
                return false;
            }

            View view = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(pos);
            if (view == null) {
                Logger.w("can't find this audio view in adapter");
                return false;
            }
            VideoPlayer videoView = view.findViewById(R.id.video_news);
            if (videoView == null) {
                return false;
            }
            Rect videoRect = new Rect();
            videoView.getGlobalVisibleRect(videoRect);
            Logger.d("isVideoPlayable rect.b  = " + videoRect.bottom + " rect.t = " + videoRect.top);
            int visibleHeight = videoRect.bottom - videoRect.top;
            Logger.d("isVideoPlayable visibleHeight = " + visibleHeight);
            return videoRect.bottom > 0 && visibleHeight >= videoView.getHeight() / 2;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Has no effect unless the current player is playing, and then the flag is left unchanged.
     */
    public void pauseVideo(boolean pausedByUser) {
        // state 5: playing
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
            Jzvd.goOnPlayOnPause();
            this.pausedByUser = pausedByUser;
        }
    }

    /**
     * A playing video is paused and remembered; any other state of the current player releases all
     * players.
     */
    public void pauseOrReleaseVideo(boolean pausedByUser) {
        if (Jzvd.CURRENT_JZVD != null) {
            if (Jzvd.CURRENT_JZVD.state == 5) {
                Jzvd.goOnPlayOnPause();
                this.pausedByUser = pausedByUser;
            } else {
                Jzvd.releaseAllVideos();
            }
        }
    }

    public void releaseVideos() {
        Jzvd.releaseAllVideos();
    }
}
