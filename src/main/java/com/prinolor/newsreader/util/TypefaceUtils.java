/*
 * Shows an action bar title in a given typeface by wrapping the title text in a SpannableString
 * that carries a private MetricAffectingSpan. It handles both AppCompat and framework action bars.
 * On API 16 devices whose manufacturer is "LGE" the title is set as plain text, so the typeface is
 * not applied there. Null arguments make the calls return without effect, and exceptions in the
 * activity-level helpers are caught and ignored.
 */
package com.prinolor.newsreader.util;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class TypefaceUtils {
    private static final String TAG = "ABHException";

    /**
     * Apply Tyoeface to actionbar in activity
     * @param activity
     * @param typeface
     */
    public static void applyToActivity(Activity activity, Typeface typeface) {
        if(null==typeface){
            return;
        }

        if(null == activity){
            return;
        }
        // AppCompat is checked first because such an activity's title is shown on the support
        // action bar.
        if (activity instanceof AppCompatActivity) {
            try{
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (null != actionBar) {
                    // Reuses the bar's current title; an exception here, for example from a null
                    // title, is caught below and the title is left as it was.
                    applyToAppCompatActionBar(actionBar, typeface, actionBar.getTitle().toString());
                }
            }catch (Exception ex){
                ex.toString();
            }
        } else {
            try{
                // Framework action bars exist only from API 11.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.app.ActionBar actionBar = activity.getActionBar();
                    if (null != actionBar) {
                        applyToFrameworkActionBar(actionBar, typeface, actionBar.getTitle().toString());
                    }
                }
            }catch (Exception ex){
                ex.toString();
                return;
            }

        }
    }

    public static void applyToFrameworkActionBar(final android.app.ActionBar actionBar, final Typeface typeface, String title) {
        if (null==typeface||null==actionBar) {
            return;
        }

        SpannableString formattedTitle = new SpannableString(title);

        // The span covers the whole title, and EXCLUSIVE_EXCLUSIVE means text inserted later at
        // either end does not take the typeface.
        formattedTitle.setSpan(new TypefaceSpan(typeface), 0, formattedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceUtils.setTitleSafely(actionBar, formattedTitle);
    }

    public static void setTitleSafely(final android.app.ActionBar actionBar, SpannableString string) {
        // On this version and manufacturer pair only the plain string is set, so the span is
        // dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN && Build.MANUFACTURER.toUpperCase().equals("LGE")) {
            actionBar.setTitle(string.toString());
        } else {
            // Below API 11 nothing is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                actionBar.setTitle(string);
            }
        }
    }

    public static void applyToActivityTitle(Activity activity, Typeface typeface, String title) {
        if (activity instanceof Activity) {
            try{
                // Below API 11 a null bar is passed, which applyToFrameworkActionBar turns into a
                // no-op.
                TypefaceUtils.applyToFrameworkActionBar(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ?
                        activity.getActionBar() : null, typeface, title);
            }catch (Exception ex){
                ex.toString();
                return;
            }
        }
    }

    public static void applyToAppCompatActionBar(final androidx.appcompat.app.ActionBar actionBar, final Typeface typeface, String title) {
        if (null==typeface||null==actionBar) {
            return;
        }
        SpannableString formattedTitle = new SpannableString(title);

        formattedTitle.setSpan(new TypefaceSpan(typeface), 0, formattedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceUtils.setAppCompatTitleSafely(actionBar, formattedTitle);
    }

    public static void setAppCompatTitleSafely(final androidx.appcompat.app.ActionBar actionBar, SpannableString string) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN && Build.MANUFACTURER.toUpperCase().equals("LGE")) {
            actionBar.setTitle(string.toString());
        } else {
            actionBar.setTitle(string);
        }
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        /** Typeface */
        Typeface typeface;

        /**
         * Keeps the {@link Typeface} to apply to a {@link Spannable}.
         */
        TypefaceSpan(final Typeface typeface) {
            super();
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            ds.setTypeface(typeface);
            // The OR keeps the paint's existing flags and adds subpixel text positioning.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(final TextPaint paint) {
            // Measuring with the same typeface as drawing keeps the measured widths in line with
            // what is drawn.
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

}
