/*
 * Downloads a PDF from the URL in the DATA extra into the app cache and shows it in a PDFView.
 * initViews wires the throttled back button and starts the download. The FileDownloader listener
 * either reports a failure or loads the finished file. This activity is registered as the load and
 * page-error listener, so it hides the loading layout when rendering completes or a page fails.
 * onDestroy pauses the download task if one was created.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PdfViewerActivity extends BaseFragmentActivity implements OnLoadCompleteListener, OnPageErrorListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.lay_loading)
    ViewGroup layLoading;

    private String downloadPath;
    private BaseDownloadTask downloadTask;

    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("DATA", url);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        imgBack.setVisibility(View.VISIBLE);
        // throttleFirst passes the first click and drops any others in the following second, so
        // rapid taps call finish once.
        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBackClicked(o)));
        downloadPdf(getIntent().getStringExtra("DATA"));
    }

    protected void downloadPdf(String url) {
        final String path = getApplicationContext().getCacheDir().getAbsolutePath() + "/download/";
        final File folder = new File(path);
        // When mkdirs fails but the parent directory exists, the parent is deleted and a
        // single-level mkdir is tried. The download starts either way.
        if (!folder.exists()) if (!folder.mkdirs()) {
            if (folder.getParentFile().exists()) {
                Logger.d("get parent exist");
                folder.getParentFile().delete();
                folder.mkdir();
            }
        }
        // The file is named after the current time in milliseconds plus .pdf inside that folder.
        // The same path is read back in completed.
        downloadPath = path + Calendar.getInstance().getTimeInMillis() + ".pdf";
        downloadTask = FileDownloader.getImpl().create(url).setPath(downloadPath).setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int totalSize, int currentSize) {
                super.pending(task, totalSize, currentSize);

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // The null check skips the UI work if unbind has already cleared the bound views
                // when the callback arrives.
                if (null != layLoading) {
                    layLoading.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.download_pdf_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (null != pdfView) {
                    // Passing this activity as the load and page-error listener routes rendering
                    // results to loadComplete and onPageError.
                    pdfView.fromFile(new File(downloadPath))
                            .onLoad(PdfViewerActivity.this)
                            .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(PdfViewerActivity.this))
                            .onPageError(PdfViewerActivity.this)
                            .load();
                }
            }
        });
        downloadTask.start();
    }

    @Override
    protected void onDestroy() {
        // pause is skipped when downloadPdf never ran and the task is still null.
        super.onDestroy();

        if (null != downloadTask) {
            downloadTask.pause();
        }
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    @Override
    public void loadComplete(int pageCount) {
        // Only the loading state is handled here; pageCount is not used.
        layLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int page, Throwable error) {
        layLoading.setVisibility(View.GONE);
        // The error's localized message is shown for longer than the download-failure toast.
        Toast.makeText(getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
