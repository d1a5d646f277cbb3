/*
 * Binds a list of comments, each with its nested replies, and forwards user actions to a
 * CommentActionListener set by the host. convert fills a row's name, date, like count, avatar and
 * text, wires its clicks, and passes any replies to bindSubFloors, which draws them in a
 * FloorView. A like toggle changes the item's favorite flag and count locally, animates the icon
 * and then notifies the listener. Reply and long-press actions go through the listener, and
 * profile taps go through Navigator. addComment inserts a new comment either at the top of the
 * list or at the head of its parent's replies.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.widget.floorview.FloorView;
import com.prinolor.newsreader.view.ui.widget.floorview.FloorViewFactory;
import com.prinolor.newsreader.view.ui.widget.floorview.SubCommentData;

import java.util.ArrayList;

public class CommentAdapter extends BaseNewsQuickAdapter<CommentItem, BaseViewHolder> {
    private static final String TAG = "CommentAdapter";
    private boolean initialized;
    private CommentActionListener listener;


    public CommentAdapter() {
        super(R.layout.lay_comment_floor);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CommentItem commentItem) {
        helper.setText(R.id.txt_user_name, InputValidator.limitLength(commentItem.getCommentUserName(), 20));
        helper.setText(R.id.txt_comment_date, commentItem.getDate());
        helper.setText(R.id.txt_like_count, commentItem.getFavoriteCount());
        TextView content = helper.getView(R.id.txt_comment_content);
        helper.setText(R.id.txt_comment_content, commentItem.getContent());
        helper.setText(R.id.txt_like_count, commentItem.getFavoriteCount());
        GlideImageLoader.getInstance().displayCircleImage(mContext, commentItem.getCommentUserAvatar(),
                (ImageView) helper.getView(R.id.img_user_avatar), R.drawable.ic_my_default_avatar);
        // The listener is reattached on every bind, so a recycled row always toggles the item it
        // now shows.
        helper.getView(R.id.img_like).setOnClickListener(v -> onLikeClick(helper, commentItem, v));
        // A favorite flag of 1 shows the selected like icon; any other value shows the normal
        // icon.
        helper.setImageResource(R.id.img_like, commentItem.isFavorite() == 1 ? R.drawable.ic_comment_like_selected : R.drawable.ic_comment_like_normal);
        bindSubFloors(helper, commentItem);
        View parent = helper.getView(R.id.lay_parent_comment);
        // The item is stored as the view's tag, so the view handed to the listener on long press
        // still carries its comment.
        parent.setTag(commentItem);
        // Status 0 removes any long-press handler left over from a recycled row; other values
        // install one.
        if (commentItem.getStatus() != 0) {
            parent.setOnLongClickListener(v -> onLayoutLongClick(v));
            helper.setGone(R.id.txt_comment_reply, true);
        } else {
            parent.setOnLongClickListener(null);
            helper.setGone(R.id.txt_comment_reply, false);
        }
        helper.getView(R.id.txt_comment_reply).setOnClickListener(
                v -> onReplyClick(commentItem, v));
        if (commentItem.isUserAccountClosed()) {
            content.setTextColor(mContext.getResources().getColor(R.color.color_blue_3));
        } else {
            content.setTextColor(mContext.getResources().getColor(R.color.color_dark_grey));
        }
        // This check runs after the status and account-closed checks, so the reply control's
        // visibility and the content colour set here are the ones the row ends with.
        if (commentItem.getIsDeleted() == 1) {
            helper.setGone(R.id.txt_comment_reply, false);
            content.setTextColor(ContextCompat.getColor(mContext, R.color.color_txt_activity_finish));
        } else {
            helper.setGone(R.id.txt_comment_reply, true);
            content.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_title));
        }
        helper.getView(R.id.txt_user_name).setOnClickListener(v -> onUserNameClick(commentItem, v));
        helper.getView(R.id.img_user_avatar).setOnClickListener(v -> onAvatarClick(commentItem, v));
    }

    private void onUserNameClick(CommentItem item, View v) {
        Navigator.startUserDynamic(mContext,
                item.getUserId());
    }

    private void onAvatarClick(CommentItem item, View v) {
        Navigator.startUserDynamic(mContext,
                item.getUserId());
    }

    /**
     * Replies are drawn only when the list is non-empty. A null or empty list hides the FloorView,
     * which matters for recycled rows that showed replies before.
     */
    private void bindSubFloors(BaseViewHolder helper, final CommentItem commentItem) {
        FloorView floors = helper.getView(R.id.sub_floors);
        if (commentItem.getSubComment() != null && commentItem.getSubComment().size() > 0) {
            floors.setVisibility(View.VISIBLE);
            //注意：当复用一个view时，必须把view的对应子view全部删除干净
            floors.removeAllViews();
            floors.setOnClickSubFloor(v -> onSubFloorClick(v));
            // A reply's like is toggled only when a listener exists and reports a logged-in user.
            // This path flips the flag but does not change the reply's count before notifying the
            // listener.
            floors.setOnInitLikeCallBack((imageView, likeCount, item) -> {
                if (listener != null && listener.isLoggedIn()) {
                    item.setFavorite(item.isFavorite() == 1 ? 0 : 1);
                    if (item.isFavorite() == 1) {
                        playLikeAnimation(imageView);
                    } else {
                        imageView.setImageResource(R.drawable.ic_comment_like_normal);
                    }
                    listener.onLikeChanged(imageView, likeCount, item);
                }
            });
            // The top-level comment's id is captured here, so the listener receives the chosen
            // reply together with its parent's id.
            floors.setReplySubCommentCallback(item -> onSubReplyClick(commentItem, item));
            //列表数据
            floors.setComments(new SubCommentData(commentItem, commentItem.getSubComment()));
            //绑定FloorView生产者
            floors.setFactory(new FloorViewFactory());
            //开始绘制
            floors.drawFloors();
        } else {
            floors.setVisibility(View.GONE);
        }
    }

    private void onSubReplyClick(CommentItem commentItem, CommentItem item) {
        if (listener != null) {
            listener.onSubReply(item, commentItem.getCommentId());
        }
    }

    private void onReplyClick(CommentItem commentItem, View v) {
        if (listener != null) {
            listener.onReply(commentItem);
        }
    }

    /**
     * Taps do nothing when there is no listener or the listener reports no logged-in user.
     */
    private void onLikeClick(BaseViewHolder helper, CommentItem commentItem, View v) {
        if (getListener() != null) {
            if (getListener().isLoggedIn()) {
                toggleLike((ImageView) helper.getView(R.id.img_like),
                        (TextView) helper.getView(R.id.txt_like_count), commentItem);
            }
        }
    }

    private boolean onLayoutLongClick(View v) {
        if (listener != null) {
            listener.onLongPress(v);
        }
        return true;
    }

    /**
     * Long press on a reply is forwarded only when its status is nonzero, the same rule as for
     * top-level comments. The view's tag must be a CommentItem, or the cast fails.
     */
    private void onSubFloorClick(View v) {
        CommentItem commentItem = (CommentItem) v.getTag();
        if (listener != null && commentItem.getStatus() != 0) {
            listener.onLongPress(v);
        }
    }

    /**
     * Flips the flag and adjusts the count, which is stored as text. Example: "12" becomes "13" on
     * like and "11" on unlike. A count that can't be parsed is treated as 0, so a like writes "1".
     */
    private void toggleLike(ImageView imageView, TextView likeCountView, CommentItem item) {
        item.setFavorite(item.isFavorite() > 0 ? 0 : 1);
        int count = 0;
        try {
            count = Integer.valueOf(item.getFavoriteCount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (item.isFavorite() > 0) {
            playLikeAnimation(imageView);
            item.setFavoriteCount((count + 1) + "");
        } else {
            imageView.setImageResource(R.drawable.ic_comment_like_normal);
            item.setFavoriteCount((count - 1) + "");
        }
        if (getListener() != null) {
            getListener().onLikeChanged(imageView, likeCountView, item);
        }
    }

    /**
     * Swaps in the selected icon, then scales it to 1.3 and back over 500 ms around its centre.
     * The 45 degree rotation starts after a 300 ms delay, so it ends later than the scaling.
     */
    private void playLikeAnimation(ImageView imageView) {
        AnimatorSet set = new AnimatorSet();
        imageView.setImageResource(R.drawable.ic_comment_like_selected);
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 45f, 0.0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.3f, 1.0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.3f, 1.0f);
        animatorRotation.setStartDelay(300); //设置动画延迟时间
        set.playTogether(animatorScaleX, animatorScaleY, animatorRotation);
        set.setDuration(500);
        set.start();
    }

    public interface CommentActionListener {
        void onLikeChanged(ImageView imageView, TextView likeCountView, CommentItem floorItem);

        boolean isLoggedIn();

        void onLongPress(View v);

        void onSubReply(CommentItem subComment, long parentCommentId);

        void onReply(CommentItem parentComment);

        void onCommentSelected(CommentItem comment);
    }

    public CommentActionListener getListener() {
        return listener;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * A parentCommentId of 0 puts the comment first in the top-level list. Otherwise it goes first
     * among the matching parent's replies, and the reply list is created if needed. If no parent
     * matches, nothing is added, though the list is still redrawn.
     */
    public void addComment(CommentItem commentItem, long parentCommentId) {
        if (parentCommentId != 0) {
            for (int i = 0; i < getData().size(); i++) {
                CommentItem item = getData().get(i);
                if (item.getCommentId().longValue() == parentCommentId) {
                    if (item.getSubComment() == null) {
                        item.setSubComment(new ArrayList<>());
                    }
                    item.getSubComment().add(0, commentItem);
                    break;
                }
            }
        } else {
            getData().add(0, commentItem);
        }
        notifyDataSetChanged();
    }
}
