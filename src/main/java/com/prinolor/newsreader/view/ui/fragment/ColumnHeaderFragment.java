/*
 * Builds a column header view instead of a framework fragment: it inflates the layout, binds its
 * views and wires the back button. The back click is throttled to one per second, finishes the
 * activity, and its subscription is handed to the activity's addDisposable. The caller places
 * getView in its layout and then calls showColumn to fill the title, description and background
 * image.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.activity.BaseCompatActivity;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ColumnHeaderFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private View rootView;
    @BindView(R.id.txt_des)
    TextView txtDes;


    /**
     * The activity must be a BaseCompatActivity, because the click subscription is registered
     * through its addDisposable.
     */
    public ColumnHeaderFragment(ViewGroup parent, Activity activity) {
        this.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_column_header, parent, false);
        ButterKnife.bind(this, rootView);
        ((BaseCompatActivity) activity).addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> {
                    activity.finish();
                }));
    }

    public View getView() {
        return rootView;
    }

    public void showColumn(String columnName, ColumnInfo columnInfo) {
        txtDes.setText(columnInfo.getDes());
        txtTitle.setText(columnName);
        // The background image is loaded into the header's root view itself, not into a child
        // ImageView.
        GlideImageLoader.getInstance()
                .displayImage(rootView.getContext(), columnInfo.getBgImg(), rootView);

    }

}
