package com.prinolor.newsreader.view.ui.widget.floorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolor.newsreader.domain.CommentItem;

/**
 * 盖楼式的回复列表：a vertical list of the replies to one comment, one floor each, built by the
 * FloorViewFactory. drawFloors() rebuilds every floor from the data; each floor's view carries its
 * CommentItem as tag. A tap on a floor goes to the sub floor click listener, a tap on its like icon
 * to the like callback (with the floor's icon and count views) and a tap on its reply action to
 * the reply callback.
 */
public class FloorView extends LinearLayout {

    /**
     * 点赞某一层
     */
    public interface OnInitLikeCallBack {

        void onLike(ImageView likeIcon, TextView likeCount, CommentItem item);
    }

    /**
     * 回复某一层
     */
    public interface ReplySubCommentCallback {

        void onReply(CommentItem item);
    }

    private SubCommentData comments;
    private FloorViewFactory factory;
    private View.OnClickListener onClickSubFloor;
    private OnInitLikeCallBack onInitLikeCallBack;
    private ReplySubCommentCallback replySubCommentCallback;

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(SubCommentData comments) {
        this.comments = comments;
    }

    public void setFactory(FloorViewFactory factory) {
        this.factory = factory;
    }

    public void setOnClickSubFloor(View.OnClickListener onClickSubFloor) {
        this.onClickSubFloor = onClickSubFloor;
    }

    public void setOnInitLikeCallBack(OnInitLikeCallBack onInitLikeCallBack) {
        this.onInitLikeCallBack = onInitLikeCallBack;
    }

    public void setReplySubCommentCallback(ReplySubCommentCallback replySubCommentCallback) {
        this.replySubCommentCallback = replySubCommentCallback;
    }

    /**
     * 按数据重新绘制所有楼层
     */
    public void drawFloors() {
        removeAllViews();
        if (comments == null || factory == null) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            final CommentItem item = comments.get(i);
            final FloorViewFactory.Floor floor = factory.buildFloor(getContext(), comments.getParent(), item);
            floor.view.setTag(item);
            floor.view.setOnClickListener(v -> {
                if (onClickSubFloor != null) {
                    onClickSubFloor.onClick(v);
                }
            });
            floor.likeIcon.setOnClickListener(v -> {
                if (onInitLikeCallBack != null) {
                    onInitLikeCallBack.onLike(floor.likeIcon, floor.likeCount, item);
                }
            });
            floor.reply.setOnClickListener(v -> {
                if (replySubCommentCallback != null) {
                    replySubCommentCallback.onReply(item);
                }
            });
            addView(floor.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
