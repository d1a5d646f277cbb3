/*
 * Builds a configurable AlertDialog from a layout resource and a map of view ids to values. The
 * Builder collects layout, theme, position, modality and options, and newInstance packs them into
 * the fragment arguments. onCreateDialog unpacks them, inflates the layout, fills each matching
 * view with its value and wires a throttled click to one shared listener. onStart then sizes the
 * window for the chosen position, and onStop may dismiss it. The views found while binding are
 * kept so that findView can return them later.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.util.ViewUtils;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommonDialogFragment extends DialogFragment {

    /**
     * Position codes are read in onCreateDialog for gravity and animation, and in onStart for
     * window size.
     */
    public static final int POS_CENTER = 0; //居中
    public static final int POS_BOTTOM = 1; //底部
    public static final int POS_TOP = 2; //顶部
    public static final int POS_FULL_WIDTH = 3; //宽高充满
    public static final int POS_WRAP_WIDTH = 4;//宽度充满，高度自适应

    private static final String TAG = "CommonDialogFragment";
    private static final String KEY_LAYOUT = "LAYOUT";
    private static final String KEY_SHOW_POS = "SHOW_POS";
    private static final String KEY_OPTION_DATA = "OPTION_DATA";
    private static final String KEY_OPTION_TEXT = "OPTION_TEXT";
    private static final String KEY_THEME = "THEAME";
    private static final String KEY_IS_MODEL = "IS_MODEL";

    /**
     * Holds only the option views found in the inflated layout, keyed by id. It is filled in
     * onCreateDialog, so findView returns null before then and for ids the layout lacks.
     */
    private SparseArray<View> views = new SparseArray<>();
    private int showPos;

    private View.OnClickListener clickListener;
    private boolean dismissOnStop;

    private static CommonDialogFragment newInstance(@LayoutRes int layout,
                                                    @StyleRes int theme,
                                                    int showPos, HashMap<Integer, Object> options,
                                                    boolean isModel) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAYOUT, layout);
        bundle.putInt(KEY_SHOW_POS, showPos);
        bundle.putInt(KEY_THEME, theme);
        bundle.putBoolean(KEY_IS_MODEL, isModel);
        // SpannableString values go into their own Bundle through putCharSequence, keyed by the id
        // as a decimal string. Every other value goes into a HashMap stored with putSerializable,
        // so those values must be serializable. For example, id 42 with a SpannableString value is
        // stored under "42" and read back with Integer.valueOf in onCreateDialog.
        HashMap<Integer, Object> serializableOptions = new HashMap<>();
        Bundle textOptions = new Bundle();
        for (Map.Entry<Integer, Object> entry : options.entrySet()) {
            if (entry.getValue() instanceof SpannableString) {
                textOptions.putCharSequence(String.valueOf(entry.getKey()),
                        (SpannableString) entry.getValue());
            } else {
                serializableOptions.put(entry.getKey(), entry.getValue());
            }
        }
        bundle.putSerializable(KEY_OPTION_DATA, serializableOptions);
        bundle.putBundle(KEY_OPTION_TEXT, textOptions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the clicked view is forwarded, and the emitted click object is ignored. With no
     * listener set, a click does nothing.
     */
    private void onOptionClicked(View v, Object obj) throws Exception {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    /**
     * Dismisses without failing when the state is already saved.
     */
    public void dismissSafely() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // An IllegalStateException from the superclass dismiss is logged as a warning instead of
        // being thrown, so dismissSafely and onStop can call this in any state.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.w(TAG, e.getLocalizedMessage());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflation needs a real layout id, so Builder.setLayout must have been called; 0 is only
        // the fallback when the argument is missing.
        int layout = getArguments().getInt(KEY_LAYOUT, 0);
        int theme = getArguments().getInt(KEY_THEME,
                R.style.AppTheme_CustomDialog);
        boolean isModel = getArguments().getBoolean(KEY_IS_MODEL, false);

        showPos = getArguments().getInt(KEY_SHOW_POS, POS_CENTER);
        // The map is copied so the SpannableString entries can be merged in without changing the
        // map held by the arguments.
        HashMap<Integer, Object> options = new HashMap<>(
                (HashMap<Integer, Object>) getArguments().getSerializable(KEY_OPTION_DATA));
        Bundle textOptions = getArguments().getBundle(KEY_OPTION_TEXT);
        if (textOptions != null) {
            // Each key is the id string written by newInstance. Wrapping the stored CharSequence
            // in a new SpannableString restores the type that the binding loop checks for.
            for (String key : textOptions.keySet()) {
                options.put(Integer.valueOf(key),
                        new SpannableString(textOptions.getCharSequence(key)));
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                theme);
        View view = getActivity().getLayoutInflater().inflate(layout, null,
                false);
        if(ViewUtils.isViewFilterEnabled()) {
            ViewUtils.applyViewFilter(view);
        }
        // Ids absent from the layout are skipped and never stored in views.
        for (Map.Entry<Integer, Object> entry : options.entrySet()) {
            View option = view.findViewById(entry.getKey());
            if (option == null) {
                continue;
            }
            // throttleFirst lets only the first click in each one-second window through, so a
            // double tap reaches the listener once.
            RxView.clicks(option).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(clicked -> onOptionClicked(option,
                            clicked));
            views.put(entry.getKey(), option);
            if (option instanceof TextView) {
                // For a TextView, a positive Integer is taken as a string resource id, a non-empty
                // String is set as it is, and a SpannableString keeps its spans. Zero, negative or
                // empty values leave the layout's own text.
                if (entry.getValue() instanceof Integer
                        && ((Integer) entry.getValue()).intValue() > 0) {
                    ((TextView) option)
                            .setText(((Integer) entry.getValue()).intValue());
                }

                if (entry.getValue() instanceof String
                        && !TextUtils.isEmpty((String) entry.getValue())) {
                    ((TextView) option).setText((String) entry.getValue());
                }

                if (entry.getValue() instanceof SpannableString) {
                    ((TextView) option).setText((SpannableString)entry.getValue());
                }
            } else if (option instanceof ImageView) {
                // For an ImageView, only a non-empty String is used, and it is loaded as an image
                // URL through GlideImageLoader.
                if (entry.getValue() instanceof String) {
                    String url = (String) entry.getValue();
                    if(!TextUtils.isEmpty(url)) {
                        GlideImageLoader.getInstance().displayImage(getContext(), url,
                                (ImageView) option);
                    }
                }
            } else if (option instanceof SeekBar) {
                ((SeekBar) option).setProgress((int) entry.getValue());
            }
        }
        builder.setView(view);
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // POS_FULL_WIDTH and POS_WRAP_WIDTH match none of these branches. They keep the theme's
        // gravity and animation and are only resized in onStart.
        if (showPos == POS_BOTTOM) {
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_DialogAnimPush);
        } else if (showPos == POS_TOP) {
            lp.gravity = Gravity.TOP;
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_DialogAnimAlpha);
        } else if (showPos == POS_CENTER) {
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setWindowAnimations(
                    R.style.AppTheme_DialogAnimAlpha);
        }

        dialog.getWindow().setAttributes(lp);
        // A modal dialog cannot be cancelled by a back press or by a touch outside it.
        dialog.setCancelable(!isModel);
        dialog.setCanceledOnTouchOutside(!isModel);
        dialog.setContentView(view);
        // Returns true, consuming the key, only for the back key on a modal dialog; every other
        // key gets normal handling.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) ->
                i == KeyEvent.KEYCODE_BACK && isModel);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a plain commit instead of the superclass show, so calling this
        // after the host has saved its state throws IllegalStateException.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    public View findView(@IdRes int id) {
        return views.get(id);
    }

    public void setDismissOnStop(boolean dismissOnStop) {
        this.dismissOnStop = dismissOnStop;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // The size is set before super.onStart, which shows the dialog. POS_BOTTOM uses the screen
        // width in pixels from DisplayUtils with a wrapped height, POS_FULL_WIDTH fills both axes,
        // and POS_WRAP_WIDTH fills only the width. POS_CENTER and POS_TOP keep the theme's size.
        if (dialog != null && showPos == POS_BOTTOM) {
            Point p = DisplayUtils.getScreenSize(getContext());
            dialog.getWindow().setLayout(p.x,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (dialog != null && showPos == POS_FULL_WIDTH) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else if (dialog != null && showPos == POS_WRAP_WIDTH) {
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (dismissOnStop) {
            dismissAllowingStateLoss();
        }
        super.onStop();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The defaults are POS_CENTER, AppTheme_CustomDialog and non-modal. The layout has no usable
     * default, so setLayout is needed before build.
     */
    public static final class Builder {
        private int layout;
        private int showPos;
        private int theme = R.style.AppTheme_CustomDialog;
        private boolean isModel;
        private HashMap<Integer, Object> options = new HashMap<>();

        public CommonDialogFragment build() {
            return CommonDialogFragment.newInstance(layout, theme, showPos, options,
                    isModel);
        }

        public Builder setModel(boolean isModel) {
            this.isModel = isModel;
            return this;
        }

        public Builder setLayout(int res) {
            layout = res;
            return this;
        }

        /**
         * A repeated id replaces the earlier value. Supported values are Integer, String or
         * SpannableString for text views, a String URL for images, and an Integer for seek bars,
         * whose cast unboxes it.
         */
        public Builder addOption(@IdRes int opId, Object obj) {
            options.put(opId, obj);
            return this;
        }

        public Builder setShowPos(int pos) {
            showPos = pos;
            return this;
        }

        public Builder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }
    }
}
