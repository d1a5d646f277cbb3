/*
 * Stand-in for AndroidTagView 1.1.x (co.lujun.androidtagview.TagView), written from the app's calls:
 * one tag of a TagContainerLayout, a rounded, outlined text label that reports a tap (and a long
 * press) with its position in the container and its text.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    private static final int BACKGROUND_COLOR = 0x33F0F0F0;
    private static final int BORDER_COLOR = 0x88DDDDDD;
    private static final int TEXT_COLOR = 0xFF666666;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(TEXT_COLOR);
        int horizontal = dp(10);
        int vertical = dp(6);
        setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setStroke(Math.max(1, dp(0.5f)), BORDER_COLOR);
        background.setCornerRadius(dp(15));
        setBackground(background);
    }

    /**
     * Sends taps and long presses to the listener, with this tag's position at that moment.
     */
    void setOnTagClickListener(final OnTagClickListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            setOnLongClickListener(null);
            setClickable(false);
            return;
        }
        setOnClickListener(v -> listener.onTagClick(getTagPosition(), getText().toString()));
        setOnLongClickListener(v -> {
            listener.onTagLongClick(getTagPosition(), getText().toString());
            return true;
        });
    }

    private int getTagPosition() {
        if (getParent() instanceof TagContainerLayout) {
            return ((TagContainerLayout) getParent()).indexOfChild(this);
        }
        return 0;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * Part of the listener; this stand-in has no tag dragging, so it is not called.
         */
        void onSelectedTagDrag(int position, String text);

        /**
         * Part of the listener; this stand-in draws no cross on tags, so it is not called.
         */
        void onTagCrossClick(int position);
    }
}
