package com.prinolor.newsreader.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

/**
 * Holds the app-wide typeface picked in the font settings and puts it on every TextView of a view
 * tree. The typeface is null until one is set or loaded; while it is null every apply call does
 * nothing.
 * <p>
 * The screens ask the same question and do the same walk under several names (isFilterEnabled and
 * applyFilter, isCustomFontEnabled and applyCustomFont, ...); each of those names is the one check
 * {@link #hasTypeface()} and the one walk {@link #applyTypeface(View)}.
 */
public class ViewUtils {

    private static Typeface sTypeface;

    private ViewUtils() {
    }

    public static boolean hasTypeface() {
        return sTypeface != null;
    }

    public static Typeface getTypeface() {
        return sTypeface;
    }

    public static void setTypeface(Typeface typeface) {
        sTypeface = typeface;
    }

    /**
     * Loads the font file at assetPath from the app's assets. A missing or broken file is logged
     * and falls back to the system default, so the holder is never left empty by a failed load.
     */
    public static void loadTypeface(Context context, String assetPath) {
        try {
            sTypeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (Exception e) {
            Logger.e("typeface " + assetPath + " not loaded: " + e.getMessage());
            sTypeface = Typeface.DEFAULT;
        }
    }

    public static void setTypefaceFromAsset(Context context, String assetPath) {
        loadTypeface(context, assetPath);
    }

    public static void applyAssetTypeface(Context context, String assetPath) {
        loadTypeface(context, assetPath);
    }

    public static void applyTypeface(Typeface typeface) {
        setTypeface(typeface);
    }

    /**
     * Puts the typeface on every TextView of the activity's window.
     */
    public static void applyTypeface(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        applyTypeface(activity.getWindow().getDecorView());
    }

    /**
     * Walks view and all its descendants and sets the typeface on each TextView (buttons and edit
     * texts included), keeping the view's own bold or italic style.
     */
    public static void applyTypeface(View view) {
        if (sTypeface == null || view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            int style = current != null ? current.getStyle() : Typeface.NORMAL;
            textView.setTypeface(sTypeface, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i));
            }
        }
    }

    // The names below are the screens' own spellings of hasTypeface and applyTypeface.

    public static boolean isFilterEnabled() {
        return hasTypeface();
    }

    public static void applyFilter(View view) {
        applyTypeface(view);
    }

    public static boolean isViewFilterEnabled() {
        return hasTypeface();
    }

    public static void applyViewFilter(View view) {
        applyTypeface(view);
    }

    public static boolean isCustomFontEnabled() {
        return hasTypeface();
    }

    public static void applyCustomFont(View view) {
        applyTypeface(view);
    }

    public static boolean shouldApplyStyle() {
        return hasTypeface();
    }

    public static void applyStyle(View view) {
        applyTypeface(view);
    }

    public static boolean needsStatusBarOffset() {
        return hasTypeface();
    }

    public static void applyStatusBarOffset(View view) {
        applyTypeface(view);
    }

    public static boolean hasCustomFont() {
        return hasTypeface();
    }

    public static void applyFont(View view) {
        applyTypeface(view);
    }

    public static void applyFontToView(View view) {
        applyTypeface(view);
    }

    public static boolean shouldAdjustSnackbarText() {
        return hasTypeface();
    }

    public static void adjustSnackbarText(TextView textView) {
        applyTypeface(textView);
    }

    public static boolean isNightMode() {
        return hasTypeface();
    }

    public static void tintText(TextView textView) {
        applyTypeface(textView);
    }

    public static boolean isSnackbarBold() {
        return hasTypeface();
    }

    /**
     * Sets the typeface in bold, whatever the text view's own style.
     */
    public static void setSnackbarBold(TextView textView) {
        if (sTypeface == null || textView == null) {
            return;
        }
        textView.setTypeface(sTypeface, Typeface.BOLD);
    }

    /**
     * Sent on bus event 21 (font changed): the open screen takes the new typeface.
     */
    public static void applyStatusBarStyle(Activity activity) {
        applyTypeface(activity);
    }

    /**
     * Sent on bus event 21 (font changed): the open screen takes the new typeface.
     */
    public static void onLogout(Activity activity) {
        applyTypeface(activity);
    }
}
