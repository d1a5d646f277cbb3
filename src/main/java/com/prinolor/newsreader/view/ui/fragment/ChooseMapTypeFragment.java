/*
 * Offers the map apps installed on the device for opening a location. initViews reads longitude,
 * latitude and address from the arguments, hides each option whose app package is missing, and
 * wires each remaining option to an open method. Each open method builds that app's URI from the
 * stored coordinates and address, turns it into an intent and starts it. The cancel view and the
 * lay_report_type root go through onClick to BaseClickFragment.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.util.AppUtils;

import com.jakewharton.rxbinding2.view.RxView;

import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

public class ChooseMapTypeFragment extends BaseClickFragment {

    @BindView(R.id.txt_map_baidu) TextView txtMapBaidu;
    @BindView(R.id.txt_map_gaode) TextView txtMapGaode;
    @BindView(R.id.txt_map_tecent) TextView txtMapTecent;
    @BindView(R.id.view_sp1) View viewSp1;
    @BindView(R.id.view_sp2) View viewSp2;

    /**
     * Set from the arguments in initViews; if no arguments are present, they keep 0.0, 0.0 and
     * null.
     */
    private double longitude;
    private double latitude;
    private String address;

    /**
     * Keys shared by newInstance, which writes the arguments, and initViews, which reads them.
     */
    private static final String LONGITUDE_KEY = "LNG";
    private static final String LATITUDE_KEY = "LAT";
    private static final String ADDRESS_KEY = "ADDR";

    public static ChooseMapTypeFragment newInstance(double longitude, double latitude, String address) {
        Bundle bundle = new Bundle();
        bundle.putDouble(LONGITUDE_KEY, longitude);
        bundle.putDouble(LATITUDE_KEY, latitude);
        bundle.putString(ADDRESS_KEY, address);
        ChooseMapTypeFragment reportTypeFragment = new ChooseMapTypeFragment();
        reportTypeFragment.setArguments(bundle);

        return reportTypeFragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            longitude = getArguments().getDouble(LONGITUDE_KEY);
            latitude = getArguments().getDouble(LATITUDE_KEY);
            address = getArguments().getString(ADDRESS_KEY);
        }

        // Counts the map apps found installed; each check hides its option and a separator view
        // when the package is absent.
        int mapCount = 0;
        if (!AppUtils.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
            txtMapBaidu.setVisibility(View.GONE);
            viewSp1.setVisibility(View.GONE);
        } else {
            mapCount += 1;
        }
        if (!AppUtils.isAppInstalled(getContext(),"com.autonavi.minimap")) {
            txtMapGaode.setVisibility(View.GONE);
            viewSp2.setVisibility(View.GONE);
        } else {
            mapCount += 1;
        }
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.map")) {
            txtMapTecent.setVisibility(View.GONE);
            // As in the check above, a missing package here also hides viewSp2, so viewSp2 stays
            // visible only when both of the last two packages are installed.
            viewSp2.setVisibility(View.GONE);
        } else {
            mapCount += 1;
        }
        // With exactly one app found, both separators are hidden. For example, if only
        // com.baidu.BaiduMap is installed, viewSp1 is still visible after the three checks, and
        // this branch hides it. With none found, every option is already hidden.
        if (mapCount == 1) {
            viewSp1.setVisibility(View.GONE);
            viewSp2.setVisibility(View.GONE);
        }

        // Each option gets a click stream throttled to one tap per second, so repeated taps within
        // a second open the map once; the subscriptions go to addDisposable. Options set to GONE
        // stay subscribed but cannot be tapped.
        addDisposable(RxView.clicks(txtMapBaidu).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBaiduClick(o)));
        addDisposable(RxView.clicks(txtMapGaode).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onGaodeClick(o)));
        addDisposable(RxView.clicks(txtMapTecent).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onTencentClick(o)));
    }

    /**
     * Passes the option view to BaseClickFragment.onClick before launching the map app; the other
     * two handlers follow the same order.
     */
    private void onBaiduClick(Object obj) throws Exception {
        super.onClick(txtMapBaidu);
        openBaiduMap(longitude, latitude, address);
    }

    private void onGaodeClick(Object obj) throws Exception {
        super.onClick(txtMapGaode);
        openGaodeMap(longitude, latitude, address);
    }

    private void onTencentClick(Object obj) throws Exception {
        super.onClick(txtMapTecent);
        openTencentMap(longitude, latitude, address);
    }

    /**
     * Writes latitude before longitude even though the parameters come in the opposite order:
     * longitude 116.4 and latitude 39.9 give location=39.9,116.4. The address is percent-encoded
     * with Uri.encode and used as both title and content.
     */
    void openBaiduMap(double longitude, double latitude, String address) {
        String uri = "baidumap://map/marker?location="+ latitude +","+ longitude +"&title=" + Uri.encode(address)
                + "&content=" + Uri.encode(address)
                + "&traffic=on&src=示例新闻|示例新闻&coord_type=gcj02";
        try {
            // parseUri with flags 0 yields a view intent whose data is this URI; clearing the
            // selector and component leaves resolution to the data alone, so only apps that handle
            // this URI can receive it.
            Intent intent = Intent.parseUri(uri, 0);
            intent.setSelector(null);
            intent.setComponent(null);
            startActivity(intent);
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    void openGaodeMap(double longitude, double latitude, String address) {
        // Same pattern, with latitude and longitude as separate lat and lon parameters and the
        // encoded address as poiname.
        String uri = "androidamap://viewMap?sourceApplication=示例新闻&poiname="+ Uri.encode(address) +"&lat=" + latitude + "&lon=" + longitude + "&dev=0";
        try {
            Intent intent = Intent.parseUri(uri, 0);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    void openTencentMap(double longitude, double latitude, String address) {
        // An http URL rather than an app scheme, with latitude,longitude after coord: and the
        // encoded address as both title and addr; as a web link it can resolve to any app that
        // handles such links, a browser included.
        String uri = "http://apis.map.qq.com/uri/v1/marker?marker=coord:" + latitude +"," + longitude +";title:" + Uri.encode(address) + ";addr:"+ Uri.encode(address) +"&referer=示例新闻";
        try {
            Intent intent = Intent.parseUri(uri, 0);
            intent.setSelector(null);
            intent.setComponent(null);
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel view and the lay_report_type root through BaseClickFragment; the binding
     * class wires these two ids to this method.
     */
    @Override
    @OnClick({R.id.txt_cancel, R.id.lay_report_type})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_map_type;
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
