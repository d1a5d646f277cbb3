/*
 * Shrinks overflowing text so the last visible line ends in an ellipsis, and can later add a
 * clickable end text that restores the full text. Each onMeasure puts fullText back, lets the
 * superclass lay it out, and then does one of two things. If the text is past maxLines or the
 * content height, applyEllipsis cuts it. If an earlier measure cut it and an end text is set, it
 * appends that end text as a ClickableSpan. The storeText flag, shared with setText, decides
 * whether text written to the view replaces fullText, so truncated text never overwrites the
 * original.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinolor.newsreader.R;
import com.dinuscxj.ellipsize.EllipsizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyEllipsizeTextView extends AppCompatTextView {
    private static final String ellipsis = "...";

    /**
     * Appended after the cut text; falls back to "..." when the styled attribute is absent.
     */
    private CharSequence ellipsisText;
    /**
     * Number of trailing characters of fullText whose width is reserved after the ellipsis; must
     * not exceed fullText's length, or subSequence throws inside onMeasure's try.
     */
    private int tailLength;
    /**
     * True when the last width spec was EXACTLY; then every setText requests a new layout so the
     * text is shortened again.
     */
    private boolean exactlyMeasured;
    private CharSequence fullText;
    /**
     * False only while applyEllipsis writes shortened text, so those writes leave fullText
     * unchanged.
     */
    private boolean storeText = true;

    /**
     * Mirrors the limit passed to setMaxLines; 0 (never set) turns off the line check in
     * isOverMaxLines.
     */
    private int maxLines;
    private CharSequence endText;
    /**
     * Set when an overflow is cut; the next measure whose text fits appends endText and clears it.
     */
    private boolean willShowEnd;

    private ShrinkListener shrinkListener;

    public MyEllipsizeTextView(Context context) {
        this(context, null);
    }

    public MyEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have not run during the superclass constructor, so storeText was
        // still false then and XML text was not stored; it is read here instead.
        fullText = getText();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.prinolor.newsreader.R.styleable.EllipsizeTextView);
        tailLength = typedArray.getInt(0, 0);
        ellipsisText = typedArray.getText(1);
        if (ellipsisText == null) {
            ellipsisText = ellipsis;
        }
        typedArray.recycle();
    }

    private void applyEllipsis(Layout layout) {
        CharSequence tail = fullText.subSequence(fullText.length() - tailLength, fullText.length());
        int textWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        // visibleLineCount returns 0 when even the first line's bottom is past the height; this
        // keeps at least one line.
        int visibleCount = Math.max(1, visibleLineCount(layout));
        int targetTextWidth = (int) layout.getLineWidth(visibleCount - 1);
        int lineEnd = layout.getLineEnd(visibleCount - 1);
        float ellipsisTextWidth = Layout.getDesiredWidth(ellipsisText, getPaint());
        float tailTextWidth = Layout.getDesiredWidth(tail, getPaint());
        // The +1 makes up for truncating the float sum to int.
        int tailRemainder = (int) (ellipsisTextWidth + tailTextWidth) + 1;
        storeText = false;
        if (targetTextWidth + tailRemainder > textWidth) {
            CharSequence remainingText = fullText.subSequence(0, lineEnd);
            // measureTrimLength returns a count of UTF-16 chars to remove from the end of the
            // line.
            remainingText = remainingText.subSequence(0, lineEnd - measureTrimLength(targetTextWidth + tailRemainder - textWidth, remainingText));
            setText(remainingText);
            // append can route through setText, which is why storeText is still false here.
            append(ellipsisText);
        } else {
            //gets the last character of the layout that needs to be displayed
            CharSequence lastLineText = fullText.subSequence(lineEnd - 1, lineEnd);
            // A trailing newline is dropped so the ellipsis stays on the last visible line.
            lastLineText = lastLineText.toString().equals("\n") ? fullText.subSequence(0, lineEnd - 1) : fullText.subSequence(0, lineEnd);
            setText(lastLineText);
            append(ellipsisText);
        }
        storeText = true;
    }

    /**
     * Returns the first collected range whose contains(pos) holds, or null for a null or empty list.
     */
    private EllipsizeTextView.Range<Integer> findSpan(List<EllipsizeTextView.Range<Integer>> list, int pos) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (EllipsizeTextView.Range<Integer> range : list) {
            if (range.contains(pos)) {
                return range;
            }
        }
        return null;
    }


    /**
     * Records the start and end of every CharacterStyle span, so a trim point can be moved out of
     * styled text; empty list when there are none.
     */
    private List<EllipsizeTextView.Range<Integer>> collectSpans(CharSequence text) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
        CharacterStyle[] stocks = ssb.getSpans(0, ssb.length(), CharacterStyle.class);
        if (stocks == null || stocks.length == 0) {
            return Collections.emptyList();
        }
        List<EllipsizeTextView.Range<Integer>> spans = new ArrayList<>();
        for (CharacterStyle span : stocks) {
            EllipsizeTextView.Range<Integer> range = new EllipsizeTextView.Range<>(ssb.getSpanStart(span), ssb.getSpanEnd(span));
            spans.add(range);
        }
        return spans;
    }

    /**
     * Drops code points from the end one at a time, measuring the removed suffix, until it is at
     * least requireWidth wide or nothing remains. Returns the removed length in chars. Example:
     * requireWidth 31 and 10 px per character stop after four removals (40 px) and return 4.
     */
    private int measureTrimLength(int requireWidth, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        List<EllipsizeTextView.Range<Integer>> extraStockRanges = collectSpans(text);

        String trim = text.toString();
        CharSequence textSeq = text;
        int length;
        // tailLen counts the code points kept; stepping by code points keeps surrogate pairs
        // whole.
        int tailLen = trim.codePointCount(0, textSeq.length());
        int extraWidth = 0;

        // drop code points from the end until the removed part is wide enough, never cutting inside a span
        while (tailLen > 0 && requireWidth > extraWidth) {
            --tailLen;
            length = trim.offsetByCodePoints(0, tailLen);
            EllipsizeTextView.Range<Integer> posRange;
            if ((posRange = findSpan(extraStockRanges, length)) != null) {
                // A cut that lands in a collected range moves to that range's lower bound, and the
                // code-point count is recomputed from there.
                length = posRange.getLower().intValue();
                tailLen = trim.codePointCount(0, length);
            }
            extraWidth = (int) Layout.getDesiredWidth(textSeq.subSequence(length, textSeq.length()), getPaint());
        }
        // Turns the kept code-point count back into a char offset to get the number of chars
        // removed.
        return textSeq.length() - trim.offsetByCodePoints(0, tailLen);
    }

    /**
     * Returns how many lines end within the content height. Example: height 100 and line bottoms
     * 40, 80, 120 give 2; the full line count when none overflow.
     */
    private int visibleLineCount(Layout layout) {
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (height < layout.getLineBottom(i)) {
                return i;
            }
        }

        return layout.getLineCount();
    }

    private boolean isOverMaxLines(Layout layout) {
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    private boolean isOverHeight(Layout layout) {
        return layout.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lays out the whole original text each time, not the result of an earlier cut.
        setText(fullText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            exactlyMeasured = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            Layout layout = getLayout();
            if (layout != null) {
                if (isOverMaxLines(layout) || isOverHeight(layout)) {
                    willShowEnd = true;
                    applyEllipsis(layout);
                } else if (willShowEnd && endText != null) {
                    willShowEnd = false;
                    SpannableString spannableString;
                    // Appends endText only if fullText does not already contain it; the span then
                    // covers the characters just past fullText.
                    if (!fullText.toString().contains(endText.toString())) {
                        spannableString = new SpannableString(fullText.toString() + endText.toString());
                    } else {
                        spannableString = new SpannableString(fullText);
                    }
                    // A click notifies the listener, then shows the full text with the end text
                    // cleared so it is not added again, and a four-line limit.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (shrinkListener != null) {
                                shrinkListener.onShrink();
                            }
                            setText(fullText);
                            setEndText(null);
                            setMaxLines(4);
                            requestLayout();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getContext().getResources().getColor(R.color.colorAccent));
                        }
                    }, fullText.length(), fullText.length() + endText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // ClickableSpan only receives taps when a LinkMovementMethod is set.
                    setMovementMethod(new LinkMovementMethod());
                    // storeText is true here, so the text with the end text becomes fullText; the
                    // contains check above stops it from being appended twice on later measures.
                    setText(spannableString);
                    storeText = true;
                }

            }

        } catch (Exception e) {
            // Any failure, such as an out-of-range tailLength, is printed and the text set so far
            // stays.
            e.printStackTrace();
        }


    }

    /**
     * Takes effect on the next measure; no layout is requested here.
     */
    public void setEllipsisText(CharSequence ellipsisText, int tailLength) {
        this.ellipsisText = ellipsisText;
        this.tailLength = tailLength;
    }

    public void setEndText(CharSequence endText) {
        this.endText = endText;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Forwards only changed values and records the limit for isOverMaxLines.
        if (this.maxLines != maxLines) {
            super.setMaxLines(maxLines);
            this.maxLines = maxLines;
        }
    }

    public void setShrinkListener(ShrinkListener shrinkListener) {
        this.shrinkListener = shrinkListener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (storeText) {
            fullText = text;
        }
        super.setText(text, type);

        if (exactlyMeasured) {
            requestLayout();
        }
    }

    /**
     * Lets a caller arm the end text for the next measure whose text fits.
     */
    public void setWillShowEnd(boolean willShowEnd) {
        this.willShowEnd = willShowEnd;
    }

    public static final class Range<T extends Comparable<? super T>> {
        private final T lower;

        private final T upper;

        /**
         * Throws when lower is greater than upper; contains2 treats the range as half-open, so
         * Range(2, 5) holds 2 but not 5.
         */
        public Range(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        public boolean contains2(T x) {
            return x.compareTo(lower) >= 0 && x.compareTo(upper) < 0;
        }

        public T getLower() {
            return lower;
        }

        public T getUpper() {
            return upper;
        }
    }

    public interface ShrinkListener {
        void onShrink();
    }
}
