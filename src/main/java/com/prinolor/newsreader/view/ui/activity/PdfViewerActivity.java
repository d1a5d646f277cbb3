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
import com.github.barteksc.pdfviewer.l.d_2;
import com.github.barteksc.pdfviewer.l.g_2;
import com.orhanobut.logger.Logger;

import e.h.b.f.o;
import e.i.a.q_2;
import e.i.a.v;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the PDF named by the DATA extra into the cache directory and shows it in pdfView;
 * layLoading stays visible until loading succeeds or fails.
 */
public class PdfViewerActivity extends BaseFragmentActivity implements d_2, g_2 {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.lay_loading)
    ViewGroup layLoading;

    private String downloadPath;
    private e.i.a.a downloadTask;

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
        // Taps within one second of the first are dropped, so a quick double tap cannot call
        // finish twice.
        addDisposable(o.e(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBackClicked(o)));
        downloadPdf(getIntent().getStringExtra("DATA"));
    }

    protected void downloadPdf(String url) {
        // Files go under cacheDir/download/, which is created on demand.
        final String path = getApplicationContext().getCacheDir().getAbsolutePath() + "/download/";
        final File folder = new File(path);
        if (!folder.exists()) if (!folder.mkdirs()) {
            if (folder.getParentFile().exists()) {
                Logger.d("get parent exist");
                folder.getParentFile().delete();
                folder.mkdir();
            }
        }
        // Each download is named by the current time in milliseconds, e.g. download/<millis>.pdf,
        // so downloads made in different milliseconds do not overwrite each other.
        downloadPath = path + Calendar.getInstance().getTimeInMillis() + ".pdf";
        downloadTask = v.i().f(url).u(downloadPath).s0(new q_2() {
            @Override
            protected void g(e.i.a.a task, int totalSize, int currentSize) {
                super.g(task, totalSize, currentSize);

            }

            @Override
            protected void d(e.i.a.a task, Throwable e) {
                e.printStackTrace();
                // Once layLoading has been cleared, the null check skips both the UI update and
                // the failure toast.
                if (null != layLoading) {
                    layLoading.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.download_pdf_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void b(e.i.a.a task) {
                // Opens the file at downloadPath only while pdfView is still bound.
                if (null != pdfView) {
                    pdfView.A(new File(downloadPath))
                            .m(PdfViewerActivity.this)
                            .y(new com.github.barteksc.pdfviewer.n.a(PdfViewerActivity.this))
                            .p(PdfViewerActivity.this)
                            .h();
                }
            }
        });
        downloadTask.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != downloadTask) {
            downloadTask.d();
        }
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    @Override
    public void q0(int pageCount) {
        layLoading.setVisibility(View.GONE);
    }

    @Override
    public void H(int page, Throwable error) {
        layLoading.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
