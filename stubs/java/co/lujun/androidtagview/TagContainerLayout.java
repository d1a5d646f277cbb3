/*
 * Stand-in for AndroidTagView 1.1.x (co.lujun.androidtagview.TagContainerLayout), written from the
 * app's calls: a ViewGroup that lays its TagViews out in rows, left to right, wrapping to a new
 * row when a tag does not fit. Layout attributes are not read.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final int horizontalInterval;
    private final int verticalInterval;
    private Typeface tagTypeface;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both gaps are set once here to 5 dp, and this stub has none of the library's
        // setHorizontalInterval or setVerticalInterval setters to change them.
        horizontalInterval = dp(5);
        verticalInterval = dp(5);
    }

    /**
     * Replaces all tags with these texts, in order.
     */
    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag);
            }
        }
    }

    /**
     * Adds a tag at the end.
     */
    public void addTag(String text) {
        TagView tagView = new TagView(getContext(), text);
        if (tagTypeface != null) {
            tagView.setTypeface(tagTypeface);
        }
        tagView.setOnTagClickListener(onTagClickListener);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /**
     * The text of the tag at this position.
     */
    public String getTagText(int position) {
        return ((TagView) getChildAt(position)).getText().toString();
    }

    /**
     * Used by the tags present and by tags added later.
     */
    public void setTagTypeface(Typeface typeface) {
        tagTypeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setTypeface(typeface);
        }
    }

    /**
     * Replaces the listener of every tag, present and later.
     */
    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    /**
     * Rows here always start at the left padding; the library can also center or right-align the
     * tags of a row through its gravity setting, which this stub does not offer.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        boolean lineStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth), MeasureSpec.AT_MOST),
                    heightMeasureSpec);
            int childWidth = Math.min(child.getMeasuredWidth(), Math.max(0, maxLineWidth));
            int childHeight = child.getMeasuredHeight();
            int needed = lineStarted ? lineWidth + horizontalInterval + childWidth : childWidth;
            if (lineStarted && needed > maxLineWidth) {
                totalHeight += lineHeight + verticalInterval;
                widest = Math.max(widest, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineStarted = true;
        }
        if (lineStarted) {
            totalHeight += lineHeight;
            widest = Math.max(widest, lineWidth);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.min(child.getMeasuredWidth(), Math.max(0, maxRight - getPaddingLeft()));
            int childHeight = child.getMeasuredHeight();
            if (lineStarted && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalInterval;
            lineHeight = Math.max(lineHeight, childHeight);
            lineStarted = true;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
