/*
 * Full-screen pager over image URLs passed in through newIntent, with a position title and a
 * download button. The download click goes through the generated ImagePreviewActivityPermissions
 * helper. That helper checks storage permissions and then calls downloadImage with the current
 * page's URL, and permission results are routed back to it through onRequestPermissionsResult.
 * downloadImage saves the file under the pictures directory with a timestamp name, then shows a
 * snackbar and hands the path to the media scanner helper. downloadTask is shared with onDestroy,
 * which pauses the latest download.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.FileUtils;
import com.prinolor.newsreader.view.ui.adapter.PhotoUrlPagerAdapter;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ImagePreviewActivity extends BaseFragmentActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_photos)
    ViewPager vpPhotos;
    @BindView(R.id.img_download)
    ImageView imgDownload;

    private BaseDownloadTask downloadTask;

    /**
     * The extra keys must match the ones read in initViews; position is a zero-based index into
     * data.
     */
    public static Intent newIntent(Context context, ArrayList<String> data, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("DATA", data);
        intent.putExtra("POSITION", position);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Tapping a photo in the pager closes the screen through this method.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Shows a non-cancelable dialog explaining the permission request.
     * Allowing proceeds with the request, denying cancels it.
     *
     * @param messageResId the dialog message resource.
     * @param request      the request to proceed or cancel.
     */
    private void showPermissionRationale(@StringRes int messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> {
                    dialog.dismiss();
                    request.proceed();
                })
                .setNegativeButton(R.string.button_deny, (dialog, button) -> {
                    dialog.dismiss();
                    request.cancel();
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    protected void initViews() {
        imgBack.setVisibility(View.VISIBLE);

        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.color_black)
                .fitsSystemWindows(true)
                .init();

        ArrayList<String> data = getIntent().getStringArrayListExtra("DATA");
        // A missing position extra falls back to 0, the first image.
        int initPosition = getIntent().getIntExtra("POSITION", 0);

        PhotoUrlPagerAdapter photoPagerAdapter = new PhotoUrlPagerAdapter(getApplicationContext(), data);
        photoPagerAdapter.setClickListener(v -> onBackClicked(v));
        vpPhotos.setAdapter(photoPagerAdapter);

        // The pager already starts at item 0, so only a later position needs to be set.
        if (initPosition > 0) {
            vpPhotos.setCurrentItem(initPosition);
        }

        // With one image the counter is hidden. For three images opened at position 1, the format
        // gets 2 and 3.
        if (data.size() <= 1) {
            txtPageTitle.setVisibility(View.GONE);
        } else {
            txtPageTitle.setVisibility(View.VISIBLE);
            txtPageTitle.setText(String.format(getString(R.string.preview_pic_pos_format), initPosition + 1, data.size()));
        }

        vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so 1 is added for the counter shown to the user.
                txtPageTitle.setText(String.format(getString(R.string.preview_pic_pos_format), i + 1, data.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter is passed in so the handler reads the URL of whatever page is current at
        // click time.
        addDisposable(RxView.clicks(imgDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> saveImage(photoPagerAdapter, obj)));
        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> onCloseClicked(obj)));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // ImmersionBar 3 releases itself when the activity is destroyed.
        // downloadTask stays null until a download has started.
        if (downloadTask != null) {
            downloadTask.pause();
        }
        super.onDestroy();
    }

    private void saveImage(PhotoUrlPagerAdapter photoPagerAdapter, Object obj) throws Exception {
        // Calling the generated helper instead of downloadImage directly makes the storage
        // permission check run first.
        ImagePreviewActivityPermissions.downloadWithPermission(this, photoPagerAdapter.getUrl(vpPhotos.getCurrentItem()));
    }

    private void onCloseClicked(Object obj) throws Exception {
        finish();
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void downloadImage(String url) {
        // An empty or null URL is logged and skipped, so no file or task is created.
        if (TextUtils.isEmpty(url)) {
            Logger.e("downloadImage error url is empty");
            return;
        }

        final String directory = FileUtils.getPicturesDirectory() + "/demo_app/";
        FileUtils.ensureDirectory(new File(directory));

        // The name is the current time in milliseconds plus the URL's extension; if the extension
        // helper returns jpg at millis 12345, the file is 12345.jpg.
        String fileName = Calendar.getInstance().getTimeInMillis() + "." + InputValidator.getFileExtension(url);
        final String filePath = directory + fileName;
        // Each download replaces downloadTask, so onDestroy can pause only the most recent task.
        downloadTask = FileDownloader.getImpl().create(url).setPath(filePath).setListener(new FileDownloadSampleListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                // Only completion is handled by this listener, and it posts the success snackbar
                // on the toolbar.
                showSnackbarRes(toolbar, R.string.pic_download_success);
                AppUtils.scanMediaFile(ImagePreviewActivity.this, filePath);
            }
        });
        downloadTask.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ImagePreviewActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows a hint when storage access is denied.
     */
    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    protected void onStorageDenied() {
        // Runs when storage permission is refused, so no download starts.
        showSnackbar(toolbar, getString(R.string.permission_storage_deny));
    }

    /**
     * Continues the request without showing a rationale.
     */
    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    protected void onStorageRationale(final PermissionRequest request) {
        request.proceed();
    }


}
