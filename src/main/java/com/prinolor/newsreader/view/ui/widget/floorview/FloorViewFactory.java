/*
 * Builds each reply row fresh from code on every call and returns the row together with the like
 * icon, like count and reply action so the caller can attach listeners. The content text is
 * assembled as coloured spans from the reply and, when given, the parent comment, whose author
 * name decides whether the replied-to name is shown. Nothing is cached, so each buildFloor call
 * creates a new set of views.
 */
package com.prinolor.newsreader.view.ui.widget.floorview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.CommentItem;

/**
 * 楼层视图的生产者：builds the row of one reply under a comment, in code. The row reads
 * "name: content" (or "name ▸ other: content" when it answers someone other than the comment's
 * author) with the like count and like icon at its end, and a reply action under it when the
 * reply may be answered (status not 0 and not deleted).
 */
public class FloorViewFactory {

    /**
     * 一层楼的视图及其中需要绑定事件的子视图
     */
    public static class Floor {

        /**
         * Root of the row, to be added to the floor list.
         */
        public final View view;
        public final ImageView likeIcon;
        public final TextView likeCount;
        public final TextView reply;

        /**
         * Package-private, so only code in this package builds floors.
         */
        Floor(View view, ImageView likeIcon, TextView likeCount, TextView reply) {
            this.view = view;
            this.likeIcon = likeIcon;
            this.likeCount = likeCount;
            this.reply = reply;
        }
    }

    public Floor buildFloor(Context context, CommentItem parent, CommentItem item) {
        // At density 2 this is 16 px, and pad / 2 gives the 8 px used for vertical padding.
        int pad = dp(context, 8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.TOP);
        root.addView(line, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setLineSpacing(dp(context, 2), 1f);
        content.setText(buildContent(context, parent, item));
        // Zero width with weight 1 lets the text take whatever width the like count and icon
        // leave, wrapping onto further lines instead of pushing them off.
        line.addView(content, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView likeCount = new TextView(context);
        likeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        likeCount.setTextColor(ContextCompat.getColor(context, R.color.colorGrey1));
        likeCount.setText(item.getFavoriteCount());
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = pad;
        line.addView(likeCount, countParams);

        ImageView likeIcon = new ImageView(context);
        likeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        likeIcon.setPadding(pad / 2, 0, 0, pad / 2);
        // Only a favorite value of 1 shows the selected icon; any other value shows the normal
        // one.
        likeIcon.setImageResource(item.isFavorite() == 1
                ? R.drawable.ic_comment_like_selected : R.drawable.ic_comment_like_normal);
        line.addView(likeIcon, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 20)));

        TextView reply = new TextView(context);
        reply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        reply.setTextColor(ContextCompat.getColor(context, R.color.color_blue_1));
        reply.setText(R.string.reply_comment_action);
        reply.setPadding(0, pad / 2, pad, 0);
        // A reply can be answered only when its status is non-zero and it is not marked deleted
        // (isDeleted 1); otherwise the action is GONE and takes no space.
        boolean canReply = item.getStatus() != 0 && item.getIsDeleted() != 1;
        reply.setVisibility(canReply ? View.VISIBLE : View.GONE);
        root.addView(reply, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return new Floor(root, likeIcon, likeCount, reply);
    }

    private CharSequence buildContent(Context context, CommentItem parent, CommentItem item) {
        int nameColor = ContextCompat.getColor(context, R.color.color_blue_3);
        // Deleted replies draw their separators and text in a different colour from live ones,
        // while names keep nameColor.
        int textColor = ContextCompat.getColor(context, item.getIsDeleted() == 1
                ? R.color.color_txt_activity_finish : R.color.color_black_title);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, nullToEmpty(item.getCommentUserName()), nameColor);
        String replyTo = item.getReplyToUserName();
        // 回复的不是楼主时，显示被回复人
        if (!TextUtils.isEmpty(replyTo) && (parent == null || !replyTo.equals(parent.getCommentUserName()))) {
            appendColored(builder, " \u25B8 ", textColor);
            appendColored(builder, replyTo, nameColor);
        }
        appendColored(builder, ": ", textColor);
        appendColored(builder, nullToEmpty(item.getContent()), textColor);
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        // The span covers only the text just appended, and the exclusive flags keep later appends
        // from inheriting its colour.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel, so dp(context, 24) at density 1.5 gives 36.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
