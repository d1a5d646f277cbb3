package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 评论输入框。The back key normally only closes the soft keyboard and leaves the write-comment
 * dialog open behind it; here the back key pressed while this view has focus (keyboard up or not)
 * also reports to the cancel callback, so the dialog closes in one press.
 */
public class CommentEditText extends AppCompatEditText {

    /**
     * 取消评论对话框的回调
     */
    public interface OnCancelDialogImp {

        void onCancelDialog();
    }

    private OnCancelDialogImp onCancelDialogImp;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCancelDialogImp(OnCancelDialogImp onCancelDialogImp) {
        this.onCancelDialogImp = onCancelDialogImp;
    }

    /**
     * Runs before the IME sees the key, so the back press is caught even while the keyboard is
     * shown. Only the key-up is acted on, once per press.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onCancelDialogImp != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onCancelDialogImp.onCancelDialog();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
