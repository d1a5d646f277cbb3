/*
 * Offers two ways to report: a phone option that opens the dialer with a fixed number, and a
 * message option that opens the edit screen through Navigator. Both options use click streams
 * throttled to one second, while cancel and the lay_report_type root go through onClick to
 * BaseClickFragment.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.navigation.Navigator;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ChooseReportTypeFragment extends BaseClickFragment {

    @BindView(R.id.txt_phone_report) TextView txtPhoneReport;
    @BindView(R.id.txt_message_report) TextView txtMessageReport;
    @BindView(R.id.txt_cancel) TextView txtCancel;

    public static ChooseReportTypeFragment newInstance() {
        return new ChooseReportTypeFragment();
    }

    @Override
    protected void initViews() {
        // Repeated taps within one second trigger each action once; both subscriptions are handed
        // to addDisposable.
        addDisposable(RxView.clicks(txtPhoneReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onPhoneClick(o)));
        addDisposable(RxView.clicks(txtMessageReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onMessageClick(o)));
    }

    private void onPhoneClick(Object obj) throws Exception {
        super.onClick(txtPhoneReport);
        // 拨打电话
        dialPhone("5550100");
    }

    /**
     * Passes the view to BaseClickFragment.onClick first, then opens the edit screen from the host
     * activity.
     */
    private void onMessageClick(Object obj) throws Exception {
        super.onClick(txtMessageReport);
        Navigator.startEditScreen(getActivity());
    }

    /**
     * ACTION_DIAL only fills the number into the dialer and does not place the call.
     * FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
     */
    protected void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.txt_cancel, R.id.lay_report_type})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_report_type;
    }

    @Override
    boolean shouldSubscribeBus() {
        return false;
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    void initData() {

    }
}
