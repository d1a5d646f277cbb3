/*
 * Shows a popup image passed in as a PopWindowInfo, with a close button. Tapping the image opens
 * the info's URL as a news detail when one is set, and either tap dismisses the dialog.
 * newInstance stores the info under "DATA", and initViews reads it back, loads the image and wires
 * throttled clicks. isCancelable reports false.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.GlideImageLoader;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class PopupWindowFragment extends BaseDialogFragment {

    @BindView(R.id.root_view)
    View viewRoot;
    @BindView(R.id.img_popup)
    ImageView imgPopup;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Status-bar setup for this dialog. It is set in initViews, and onDestroyView releases it only
     * when it is non-null.
     */
    private ImmersionBar loadingDialog;

    public static PopupWindowFragment newInstance(PopWindowInfo windowInfo) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", windowInfo);
        PopupWindowFragment fragment = new PopupWindowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_LoadingDialog;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popup_window;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected int getPosition() {
        return 3;
    }

    @Override
    boolean shouldSubscribeBus() {
        return false;
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    void initData() {

    }

    @Override
    protected void initViews() {
        // Makes the status and navigation bars transparent with light status icons and turns off
        // system-window fitting.
        loadingDialog = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).transparentNavigationBar().fitsSystemWindows(false);
        loadingDialog.init();
        final PopWindowInfo info = (PopWindowInfo) getArguments().getSerializable("DATA");
        // Nothing is loaded for an empty image URL. A URL ending in "gif", in any case, goes to
        // the play-once GIF loader; anything else loads as a still image.
        if (!TextUtils.isEmpty(info.getImage()))
            if (info.getImage().toLowerCase().endsWith("gif"))
                GlideImageLoader.getInstance().displayGifImageOnce(getContext(), info.getImage(), imgPopup, null);
            else
                GlideImageLoader.getInstance().displayImage(getContext(), info.getImage(), imgPopup);

        // Clicks within one second of the first are dropped, so one tap cannot open the detail
        // twice.
        addDisposable(RxView.clicks(imgPopup)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onPopupImageClicked(info, v)));
        addDisposable(RxView.clicks(imgClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCloseClicked));
    }

    private void onPopupImageClicked(PopWindowInfo info, Object event) throws Exception {
        // With an empty URL the tap only dismisses. Otherwise the URL is wrapped in a ListItem and
        // opened, then the dialog is dismissed.
        if (!TextUtils.isEmpty(info.getUrl()))
            Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(info.getUrl()));
        // dismissAllowingStateLoss still works after the activity has saved its state, where plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(Object event) throws Exception {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null)
            ImmersionBar.destroy(this);
        super.onDestroyView();
    }
}
