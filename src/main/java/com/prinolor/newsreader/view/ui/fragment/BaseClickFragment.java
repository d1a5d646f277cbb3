/*
 * Requires the host activity to implement OnFragmentTouchListener, captures it in onAttach, and
 * forwards every click this fragment receives as a View.OnClickListener to that activity's
 * onFragmentClick.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.view.View;

/**
 * 点击动作的基类
 */
public abstract class BaseClickFragment extends BaseFragment implements View.OnClickListener {

    OnFragmentTouchListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is rethrown with the activity's name in the message, so a host lacking the
        // interface fails as soon as it attaches instead of at the first click.
        try {
            listener = (OnFragmentTouchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement onFragmentTouchListener");
        }
    }

    @Override
    public void onClick(View v) {
        listener.onFragmentClick();
    }

    public interface OnFragmentTouchListener {
        void onFragmentClick();
    }
}
