/*
 * Shows the inherited web page with the back button and a close-account title made visible, and a
 * back tap finishes the host activity.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;

import com.prinolor.newsreader.R;

import java.util.concurrent.TimeUnit;

public class CloseAccountFragment extends WebViewFragment {

    @Override
    protected void initViews() {
        super.initViews();

        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(R.string.close_account_note_title);

        // throttleFirst passes only the first click in each one-second window, and the
        // subscription joins the fragment's disposables, so it is cleared with the view.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(o -> {
                hideCustomView(o);
            }));
    }

    private void hideCustomView(Object object) throws Exception {
        getActivity().finish();
    }
}
