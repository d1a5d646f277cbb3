/*
 * Shows a frameless popup with copy and report actions for one comment, centred over the view that
 * was tapped. showForComment supplies the comment, the anchor and the listener. onCreateView binds
 * the views, wires throttled clicks and registers a layout listener that runs updatePosition until
 * the window sits in place. onDestroyView unbinds the views and clears the subscriptions.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.view.ui.adapter.CommentAdapter;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CommentDialog extends DialogFragment {
    public static final String TAG = CommentDialog.class.getSimpleName();
    @BindView(R.id.txt_copy)
    TextView txtCopy;
    @BindView(R.id.txt_report)
    TextView txtReport;
    Unbinder unbinder;
    /**
     * Created on first use by addDisposable. It is cleared rather than disposed in onDestroyView,
     * so it can take new subscriptions if the view is created again.
     */
    private CompositeDisposable disposables;
    private CommentItem commentItem;
    private View anchorView;
    private View contentView;
    private CommentAdapter.CommentActionListener listener;

    // centres the dialog window over the anchor view
    private void updatePosition() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Once placed, setting the same attributes again would only lay the window out again, and
        // that layout pass would call this again without end.
        if (lp.gravity == (Gravity.TOP | Gravity.LEFT) && lp.width == WindowManager.LayoutParams.WRAP_CONTENT
                && lp.x == location[0] + (anchorView.getWidth() - contentView.getMeasuredWidth()) / 2
                && lp.y == location[1] + (anchorView.getHeight() - contentView.getMeasuredHeight()) / 2) {
            return;
        }
        // With top-left gravity, x and y are offsets from the screen's top-left corner, the same
        // origin that getLocationOnScreen uses.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, an anchor at (100, 500) that is 300 by 80, with content measured at 200 by
        // 40, gives x = 100 + (300 − 200) / 2 = 150 and y = 500 + (80 − 40) / 2 = 520, using
        // integer halves.
        lp.x = location[0] + (anchorView.getWidth() - contentView.getMeasuredWidth()) / 2;
        lp.y = location[1] + (anchorView.getHeight() - contentView.getMeasuredHeight()) / 2;
        window.setAttributes(lp);
    }

    private void onCopyClicked(Object o) throws Exception {
        AppUtils.copyToClipboard(getContext(), commentItem.getContent());
        Toast.makeText(getContext(), R.string.content_has_copied, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    private void onReportClicked(Object o) throws Exception {
        listener.onCommentSelected(commentItem);
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        Dialog vDlg = super.onCreateDialog(savedInstanceState);
        // The popup closes on back and on any touch outside it.
        vDlg.setCancelable(true);
        vDlg.setCanceledOnTouchOutside(true);
        return vDlg;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void showForComment(FragmentManager manager, View anchor, CommentAdapter.CommentActionListener listener) {
        show(manager, TAG);
        // The anchor's tag must hold a CommentItem, or the cast throws. show only schedules the
        // transaction, so these fields are set before onCreateView and the layout listener read
        // them.
        this.commentItem = (CommentItem) anchor.getTag();
        this.anchorView = anchor;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.lay_comment_bar, container, false);
        unbinder = ButterKnife.bind(this, contentView);

        // Every layout pass calls updatePosition, so the window moves once the content is
        // measured; the guard inside updatePosition stops the loop.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::updatePosition);

        // throttleFirst keeps only the first click in each second, so a double tap cannot copy or
        // report twice.
        addDisposable(RxView.clicks(txtCopy).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onCopyClicked(aVoid)));
        addDisposable(RxView.clicks(txtReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onReportClicked(aVoid)));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
