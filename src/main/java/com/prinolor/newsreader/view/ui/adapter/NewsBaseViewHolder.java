/*
 * A shared RecyclerView holder that keeps the item view's Context and adds chainable setters for
 * images and text. The image setters hand URLs or drawable ids to GlideImageLoader with a plain,
 * circle, rounded or partly rounded look and often a placeholder; most of them skip the call when
 * the view is absent, the id is 0 or the URL is empty, so one holder can serve layouts that lack
 * some views. setHighlightText and setHighlightedClickableText turn each literal occurrence of a
 * word into colored, and optionally tappable, spans.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.activity.SignActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统一的ViewHolder
 */
public class NewsBaseViewHolder extends BaseViewHolder {

    /**
     * Taken once from the item view in the constructor and passed to every image load.
     */
    private Context context;

    public NewsBaseViewHolder(View view) {
        super(view);
        context = view.getContext();
    }

    /**
     * Hands the plain View to the loader rather than an ImageView; nothing is loaded for id 0 or
     * an empty URL, so the view keeps what it showed before.
     */
    public NewsBaseViewHolder setImageUrl(@IdRes int viewId, String imageUrl) {
        if (viewId != 0 &&
                !TextUtils.isEmpty(imageUrl)) {

            View view = getView(viewId);
            if (view != null) {
                GlideImageLoader.getInstance()
                        .displayImage(context, imageUrl, view);
            }
        }
        return this;
    }

    /**
     * Has no placeholder; the drawable is loaded circle-cropped whenever the view exists.
     */
    public NewsBaseViewHolder setCircleImageRes(@IdRes int imageViewId, @DrawableRes int drawableId) {
        ImageView imageView = getView(imageViewId);
        if (imageView != null) {
            GlideImageLoader.getInstance()
                    .displayCircleImage(context, drawableId, imageView);
        }
        return this;
    }

    /**
     * Passes the default avatar as placeholder; an empty URL skips the load entirely.
     */
    public NewsBaseViewHolder setCircleAvatar(@IdRes int imageViewId, String url) {
        ImageView imageView = getView(imageViewId);
        if (imageView != null && !TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance()
                    .displayCircleImage(context, url, imageView, R.drawable.ic_my_default_avatar);
        }
        return this;
    }

    public NewsBaseViewHolder setCircleImageUrl(@IdRes int imageViewId, String url, @DrawableRes int placeHolder) {
        ImageView imageView = getView(imageViewId);
        if (imageView != null && !TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance()
                    .displayCircleImage(context, url, imageView, placeHolder);
        }
        return this;
    }

    /**
     * Skips a drawable id of 0 as well as a missing view.
     */
    public NewsBaseViewHolder setGifImage(@IdRes int viewId, @DrawableRes int imageId) {
        ImageView imageView=getView(viewId);
        if (imageView!=null&&imageId!=0) {
            GlideImageLoader.getInstance().displayGifImage(context,imageId, imageView);
        }
        return this;
    }

    @Override
    public NewsBaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        if(getView(viewId)!=null){
            super.setGone(viewId, visible);
        }
        return this;
    }

    /**
     * Sets the drawable directly, without Glide, only when both ids are nonzero and the view
     * exists; the view must be an ImageView for the cast to succeed.
     */
    public NewsBaseViewHolder setImageRes(@IdRes int imageViewId, @DrawableRes int resId) {
        if (imageViewId != 0 && resId != 0) {
            View view = getView(imageViewId);
            if (view != null) {
                ((ImageView) view).setImageResource(resId);
            }
        }
        return this;
    }

    /**
     * Same checks as setImageUrl, with bg_default_2_1 passed as the placeholder.
     */
    public NewsBaseViewHolder setImageWithDefault(@IdRes int viewId, String url) {
        if (viewId != 0 &&
                !TextUtils.isEmpty(url)) {

            View view = getView(viewId);
            if (view != null) {
                GlideImageLoader.getInstance()
                        .displayImage(context, url, ((ImageView) view), R.drawable.bg_default_2_1);
            }
        }
        return this;
    }

    /**
     * Like setImageWithDefault, but the caller chooses the placeholder.
     */
    public NewsBaseViewHolder setImageWithPlaceholder(@IdRes int imageView, String url, @DrawableRes int placeHolder) {
        if (imageView != 0 &&
                !TextUtils.isEmpty(url)) {

            View view = getView(imageView);
            if (view != null) {
                GlideImageLoader.getInstance()
                        .displayImage(context, url, ((ImageView) view), placeHolder);
            }
        }
        return this;
    }

    /**
     * The id names a container: the image goes to the img_news child found inside it, and nothing
     * loads if that child is missing or the URL is empty.
     */
    public NewsBaseViewHolder setNewsImage(@IdRes int imageView, String url, @DrawableRes int placeHolder) {
        View view = getView(imageView);
        if (view != null) {
            ImageView imgNews = view.findViewById(R.id.img_news);
            if (imgNews != null && !TextUtils.isEmpty(url)) {
                GlideImageLoader.getInstance().displayImage(context, url, imgNews, placeHolder);
            }
        }
        return this;
    }

    /**
     * Loads a drawable with the rounded look; a drawable id of 0 is skipped.
     */
    public NewsBaseViewHolder setRoundImageRes(@IdRes int imageView, @DrawableRes int pic) {
        ImageView img=getView(imageView);
        if (img!=null &&pic!=0) {
            GlideImageLoader.getInstance().displayRoundImage(context, pic, img);
        }
        return this;
    }

    public NewsBaseViewHolder setRoundImageUrl(@IdRes int imgView, String url, @DrawableRes int placeHoder) {
        ImageView view=getView(imgView);
        if (view!=null &&!TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().displayRoundImage(context, url, view, placeHoder);
        }
        return this;
    }

    /**
     * 根据给定的ImageView显示圆角图片
     */
    public NewsBaseViewHolder setRoundImage(ImageView imgView,String url,@DrawableRes int placeHolder){
        // Takes the ImageView itself instead of an id, so no lookup through this holder happens.
        if(imgView !=null && !TextUtils.isEmpty(url)){
            GlideImageLoader.getInstance().displayRoundImage(context, url, imgView, placeHolder);
        }
        return this;
    }
    /**
     * 设置文本，视图不存在时忽略
     */
    public BaseViewHolder setTextSafe(@IdRes int viewId, String text) {
        // Returns BaseViewHolder, so a chain continued after this call can only reach base-class
        // methods, as the adapters' following setText calls do.
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * 根据给定的view设置文本到指定的view
     */
    public BaseViewHolder setTextInView(View parentView, @IdRes int txtViewId, String txt) {
        // Looks the TextView up inside parentView instead of the item view; empty text or an id of
        // 0 leaves the current text in place.
        if (!TextUtils.isEmpty(txt) &&
                txtViewId != 0) {

            TextView textView = parentView.findViewById(txtViewId);
            textView.setText(txt);

        }

        return this;
    }

    /**
     * 设置高亮文本，不可点击
     */
    public NewsBaseViewHolder setHighlightText(@IdRes int viewId, String text, String highlightText, @ColorRes int highlightColorRes) {
        // Passing a clickable color of 0 and a null listener makes the shared method add color
        // spans only.
        return setHighlightedClickableText(viewId, text, highlightText, highlightColorRes, 0, null);

    }

    /**
     * 设置可点击的高亮文本
     */
    public NewsBaseViewHolder setHighlightedClickableText(@IdRes int textViewId, String text, String highlightText
            , @ColorRes int highlightColorRes, @ColorRes int clickableColor, View.OnClickListener clickListener) {
        // Without a word to highlight, the text is set plain through setTextSafe.
        if (TextUtils.isEmpty(highlightText)) {
            setTextSafe(textViewId, text);
            return this;
        }
        //转义正则特殊字符
        highlightText = highlightText.replace("\\", "\\\\");
        // The backslash was doubled first, so the backslashes these lines add are not doubled
        // again; each listed character then matches literally, e.g. a+b becomes the pattern a\+b.
        highlightText = highlightText.replace("*", "\\*");
        highlightText = highlightText.replace("+", "\\+");
        highlightText = highlightText.replace("|", "\\|");
        highlightText = highlightText.replace("{", "\\{");
        highlightText = highlightText.replace("}", "\\}");
        highlightText = highlightText.replace("(", "\\(");
        highlightText = highlightText.replace(")", "\\)");
        highlightText = highlightText.replace("^", "\\^");
        highlightText = highlightText.replace("$", "\\$");
        highlightText = highlightText.replace("[", "\\[");
        highlightText = highlightText.replace("]", "\\]");
        highlightText = highlightText.replace("?", "\\?");
        highlightText = highlightText.replace(",", "\\,");
        highlightText = highlightText.replace(".", "\\.");
        highlightText = highlightText.replace("&", "\\&");
        highlightText = highlightText.replace("#", "\\#");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Every non-overlapping occurrence is found: for text "a.b and a.b" and highlight "a.b",
        // the pattern a\.b matches at 0–3 and 8–11.
        Pattern pattern = Pattern.compile(highlightText);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            // A tappable span is added only when both a listener and a nonzero color are given,
            // and the TextView's movement method is set so touches reach the span.
            if (clickListener != null && clickableColor != 0) {
                ColorClickableSpan clickableSpan = new ColorClickableSpan(itemView.getContext(), clickListener, clickableColor);
                spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = (TextView) getView(textViewId);
                textView.setMovementMethod(SignActivity.SpanMovementMethod.getInstance());
            }
            // Every match also gets the highlight color as a ForegroundColorSpan over the same
            // range.
            ForegroundColorSpan textSpan = new ForegroundColorSpan(itemView.getResources().getColor(highlightColorRes));
            spannableStringBuilder.setSpan(textSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The builder is set even when nothing matched, so the plain text still appears.
        setText(textViewId, spannableStringBuilder);
        return this;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param strId  The string of resources.
     * @return The BaseViewHolder for chaining.
     */
    @Override
    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        // Overrides the base string-resource setter so a missing view is skipped.
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(strId);
        }
        return this;
    }

    public NewsBaseViewHolder setPartialRoundImage(@IdRes int imgViewId, String url) {
        if (imgViewId != 0 && !TextUtils.isEmpty(url)) {
            // Loads with the partly rounded look and no placeholder when the id is nonzero and the
            // URL is not empty.
            GlideImageLoader.getInstance().displayPartialRoundImage(context, url, ((ImageView) getView(imgViewId)));
        }
        return this;
    }

    public NewsBaseViewHolder setPartialRoundImageWithDefault(@IdRes int imgViewId, String url,
                                                              @DrawableRes int placeHolder) {
        // Same look as above, but checks the view and passes the caller's placeholder.
        ImageView view = getView(imgViewId);
        if (view != null&&!TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance()
                    .displayPartialRoundImage(context, url, view, placeHolder);
        }
        return this;
    }
    public NewsBaseViewHolder setPartialRoundImageView(ImageView view,String url){
        if(view!=null && !TextUtils.isEmpty(url)){
            GlideImageLoader.getInstance().displayPartialRoundImage(context, url, view);
        }
        return this;
    }
    /**
     * Clickable span drawn in a resource color without underline; it holds the Context weakly, so
     * a span kept by a TextView does not keep that Context reachable by itself.
     */
    static class ColorClickableSpan extends ClickableSpan {
        @ColorRes
        final int colorRes;
        final WeakReference<Context> contextRef;
        final View.OnClickListener listener;

        public ColorClickableSpan(Context context, View.OnClickListener listener, @ColorRes int color) {
            contextRef = new WeakReference<>(context);
            this.listener = listener;
            colorRes = color;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener a tap does nothing.
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The color resource is resolved through the application context on each draw,
            // replacing the link color the base call just set, and the underline is turned off.
            ds.setColor(ContextCompat.getColor(contextRef.get().getApplicationContext(), colorRes));
            ds.setUnderlineText(false);
        }
    }
}
