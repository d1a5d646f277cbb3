/*
 * Manages the editable media grid for a post: selected pictures or one video, followed by a
 * trailing add button. addMedia inserts each file before the add button and starts either a direct
 * upload or a JPEG compression followed by an upload. Upload progress and results arrive
 * asynchronously and locate their item by identity through positionOf, because positions shift
 * when items are removed. updateAddButton recounts media after each change, reports to the
 * listener whether pictures or a video may still be added, and removes or restores the add button.
 * getUploadedLinks and getCoverLink read the links stored after upload.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.library.imgsel.common.Constant;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.domain.ProgressCallback;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.viewmodel.MediaViewModel;
import com.prinolor.newsreader.view.ui.widget.CustomCircleProgressBar;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list always ends with one add button (type 14) while limits allow. Media is inserted just
 * before it, and each upload's result is applied to the item it was started for.
 */
public class EditPicsAdapter extends BaseMultiItemQuickAdapter<MediaViewModel, BaseViewHolder> implements ProgressCallback {

    /**
     * Runs uploads and cancels them by local path in removeItem.
     */
    private UploadFile uploader;
    /**
     * Told the current add permissions on every recount in updateAddButton.
     */
    private UploadStateListener listener;
    /**
     * Records that the trailing add item was removed, so it is added back only once when the count
     * drops below the limit.
     */
    private boolean addButtonRemoved = false;

    public interface UploadStateListener {
        void onStateChanged(boolean canAddPic, boolean canAddVideo);
    }

    public EditPicsAdapter(UploadFile uploader) {
        // The list starts empty and then holds only the add button.
        super(null);
        this.uploader = uploader;
        // 14: add button, 11: picture, 12: video
        addItemType(14, R.layout.lay_edit_pic);
        addItemType(11, R.layout.lay_edit_pic);
        addItemType(12, R.layout.lay_edit_pic);
        addData(MediaViewModel.buildAddBt());
    }

    /**
     * fileIndex is the item's current position, looked up after compression finished, and the
     * compressed copy is uploaded.
     */
    private void onFileCompressed(int fileIndex, File file) throws Exception {
        uploadFile(file.getPath(), fileIndex, true);
    }

    /**
     * Compares with == rather than equals, so two items with the same path stay distinct. It
     * returns -1 once the item has been removed, which async callbacks use to drop late results.
     */
    private int positionOf(MediaViewModel item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The item is removed only if it is still in the list, but the toast and stack trace happen
     * either way.
     */
    private void onCompressFailed(MediaViewModel item, String file, Throwable e) {
        int index = positionOf(item);
        if (index >= 0) {
            mData.remove(index);
            updateAddButton();
            notifyDataSetChanged();
        }
        Toast.makeText(mContext, String.format(mContext.getString(R.string.compress_image_failed).toString(), file), Toast.LENGTH_LONG).show();
        e.printStackTrace();
    }

    /**
     * Counts picture (11) and video (12) items. Nine pictures give canAddPic false and canAddVideo
     * false. Three pictures give true and false. An empty grid gives true for both.
     */
    private void updateAddButton() {
        int size = getData().size();
        int imageCount = 0;
        int videoCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            MediaViewModel mediaViewModel = mData.get(i);
            if (mediaViewModel.getItemType() == 11) {
                imageCount++;
            } else if (mediaViewModel.getItemType() == 12) {
                videoCount++;
            }
        }
        if (listener != null) {
            listener.onStateChanged(imageCount < 9 && videoCount == 0,
                    imageCount == 0 && videoCount < 1);
        }

        // Below both limits, the add button is appended at the end of the list, the old size, and
        // only if it had been removed.
        if (imageCount != 9 && videoCount != 1) {
            if (addButtonRemoved) {
                addButtonRemoved = false;
                getData().add(size, MediaViewModel.buildAddBt());
            }
        } else {
            // the add button sits right after the last picture or the single video
            getData().remove(imageCount != 9 ? 1 : 9);
            addButtonRemoved = true;
        }
    }

    // upload status 1: uploading, 2: done, 3: failed
    private void updateUploadState(BaseViewHolder helper, MediaViewModel item) {
        if (item.getUploadStatus() != 1) {
            helper.setGone(R.id.prb_uploading, false);
            helper.setGone(R.id.img_video_type, item.getItemType() == 12);
            if (item.getUploadStatus() == 3) {
                helper.setVisible(R.id.img_retry, true);
            } else {
                helper.setVisible(R.id.img_retry, false);
            }
        } else {
            helper.setVisible(R.id.prb_uploading, true);
            helper.setVisible(R.id.img_retry, false);
            helper.setGone(R.id.img_video_type, false);

            updateProgress(helper, item.getProgress());
        }
    }

    private void uploadFile(String file, final int uploadIndex, boolean compressed) {
        // The item is captured before the upload starts, so the progress lambda ignores the index
        // it receives and looks the item up again.
        final MediaViewModel item = mData.get(uploadIndex);
        uploader.execute(new UploadSubscriber(mContext, uploadIndex),
                UploadFile.Param.buildParam(file, uploadIndex, (index, progress) -> {
                    int position = positionOf(item);
                    if (position >= 0) {
                        showProgress(position, progress);
                    }
                }, compressed));
    }

    private void compressAndUpload(String file, final int uploadIndex) {
        // Each compression writes into its own cache subdirectory named after the current time in
        // milliseconds.
        File cacheDir = new File(mContext.getCacheDir(), "" + System.currentTimeMillis());
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(mContext)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setDestinationDirectoryPath(cacheDir.getAbsolutePath());
        // Captured so the result can be matched to the item even if items before it were removed
        // during compression.
        final MediaViewModel item = mData.get(uploadIndex);
        try {
            // compressToFile runs on an io thread. The result and any error are handled on the
            // main thread.
            Observable.fromCallable(() -> compressor.compressToFile(new File(file)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file1 -> {
                        int index = positionOf(item);
                        if (index >= 0) {
                            onFileCompressed(index, file1);
                        }
                    }, error -> onCompressFailed(item, file, error));
        } catch (Exception e) {
            // On compression failure the pending item is removed.
            onCompressFailed(item, file, e);
        }
    }

    private void uploadOrCompress(String file, final int uploadIndex) {
        // InputValidator.shouldUploadDirectly decides whether the file is sent as is or compressed
        // first.
        if (InputValidator.shouldUploadDirectly(file)) {
            uploadFile(file, uploadIndex, false);
        } else {
            compressAndUpload(file, uploadIndex);
        }
    }

    public void addMedia(List<String> mediaFiles) {
        // Paths for which buildMedia returns null are skipped without an error.
        for (int i = 0; i < mediaFiles.size(); i++) {

            MediaViewModel mediaViewModel = MediaViewModel.buildMedia(mediaFiles.get(i));
            if (mediaViewModel != null) {
                // The last element is the add button, so inserting at size - 1 pushes it back by
                // one. For example, [add] becomes [A, add], and the next file goes to index 1.
                int uploadIndex = getData().size() - 1;
                getData().add(uploadIndex, mediaViewModel);

                // The index handed to the upload is this item's adapter position. Progress and
                // result callbacks follow the item itself.
                uploadOrCompress(mediaViewModel.getLocalPath(), uploadIndex);
            }
        }
        // The recount and the full refresh run once, after the whole batch has been inserted.
        updateAddButton();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaViewModel item) {
        switch (item.getItemType()) {
            case 11:
            case 12:
                helper.setBackgroundColor(R.id.img_pic, mContext.getResources().getColor(R.color.color_black_75_trans));
                helper.setGone(R.id.txt_add_pic, false);
                helper.setGone(R.id.img_video_type, item.getItemType() == 12);
                // The local path is preferred for the thumbnail, and the uploaded link is used
                // only when there is no local file.
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    GlideImageLoader.getInstance().displayImage(mContext, item.getLocalPath(), helper.getView(R.id.img_pic), R.drawable.ic_default_image);
                } else {
                    GlideImageLoader.getInstance().displayImage(mContext, item.getLink(), helper.getView(R.id.img_pic), R.drawable.ic_default_image);
                }
                updateUploadState(helper, item);
                // The delete icon carries the item's link as its tag for the click handler.
                helper.getView(R.id.img_delete_pic).setTag(item.getLink());
                helper.addOnClickListener(R.id.img_delete_pic);
                helper.addOnClickListener(R.id.img_retry);
                helper.addOnClickListener(R.id.img_pic);
                break;
            case 14:
                helper.getView(R.id.img_delete_pic).setVisibility(View.GONE);
                helper.setImageDrawable(R.id.img_pic, androidx.appcompat.content.res.AppCompatResources.getDrawable(mContext, R.drawable.ic_add_photo));
                helper.setBackgroundColor(R.id.img_pic, mContext.getResources().getColor(R.color.colorGrey7));
                helper.addOnClickListener(R.id.img_pic);
                helper.setVisible(R.id.txt_add_pic, true);
                helper.setGone(R.id.img_video_type, false);
                helper.getView(R.id.prb_uploading).setVisibility(View.GONE);
                helper.getView(R.id.img_retry).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only picture items contribute. The method returns null rather than an empty list when there
     * are none.
     */
    public List<String> getUploadedLinks() {
        List<String> links = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 11) {
                links.add(mData.get(i).getLink());
            }
        }

        return links.isEmpty() ? null : links;
    }

    /**
     * Returns the link of the first video item, or null if the grid has no video.
     */
    public String getCoverLink() {
        for (int i = 0; i < mData.size(); i++) {
            MediaViewModel mediaViewModel = mData.get(i);
            if (mediaViewModel.getItemType() == 12) {
                return mediaViewModel.getLink();
            }
        }
        return null;
    }

    /**
     * Indexes past the end are ignored. The path is also dropped from the shared
     * Constant.sMediaList selection and its upload is cancelled before the row is removed.
     */
    public void removeItem(int index) {
        if (index > getData().size() - 1) {
            return;
        }

        Constant.sMediaList.remove(getData().get(index).getLocalPath());
        uploader.cancelUpload(getData().get(index).getLocalPath());
        getData().remove(index);
        updateAddButton();
        notifyDataSetChanged();
    }

    /**
     * The item is marked uploading and redrawn first, then the upload is started again using the
     * item's link value as the file.
     */
    public void retryUpload(int index) {
        if (index > getData().size() - 1) {
            return;
        }

        MediaViewModel mediaViewModel = getData().get(index);
        mediaViewModel.setUploadStatus(1);
        notifyDataSetChanged();
        uploadOrCompress(mediaViewModel.getLink(), index);
    }

    public void setUploadStateListener(UploadStateListener listener) {
        this.listener = listener;
    }

    /**
     * The stored status and progress are updated first. Only a row that is currently bound is
     * redrawn directly, and an off-screen row picks up the stored progress on its next bind.
     */
    @Override
    public void showProgress(int fileIndex, int progress) {
        Logger.d("fileIndex = " + fileIndex + "  progress = " + progress);
        mData.get(fileIndex).setUploadStatus(1);
        mData.get(fileIndex).setProgress(progress);

        BaseViewHolder helper = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(fileIndex);
        if (helper != null) {
            updateProgress(helper, progress);
        }
    }

    public void updateProgress(BaseViewHolder holder, int progress) {
        CustomCircleProgressBar progressBar = holder.getView(R.id.prb_uploading);
        progressBar.setProgress(progress, false);
    }

    /**
     * Every item takes one grid cell.
     */
    public int getSpanSize(int position) {
        return 1;
    }

    /**
     * Keeps the item found at the start position, and each callback finds that item's current
     * position before changing it.
     */
    private class UploadSubscriber extends ErrorHandlingSubscriber<String> {
        private final int position;
        private final MediaViewModel item;

        public UploadSubscriber(Context context, int position) {
            super(context);
            this.position = position;
            this.item = mData.get(position);
        }

        /**
         * Marks the item failed (3) and rebinds the row, which shows the retry icon.
         */
        @Override
        protected void onRequestFailed(ApiException e) {
            Logger.e("upload file failed error " + e.getDisplayMessage());
            int position = positionOf(item);
            if (position < 0) {
                return;
            }
            mData.get(position).setUploadStatus(3);
            notifyItemChanged(position);
        }

        @Override
        protected void onApiErrorReceived(ApiException error) {
            Logger.e("upload file failed error " + error.getDisplayMessage());
            int position = positionOf(item);
            if (position < 0) {
                return;
            }
            mData.get(position).setUploadStatus(3);
            notifyItemChanged(position);
        }

        @Override
        public void onNext(String s) {
            Logger.d("upload file success link = " + s);
            int position = positionOf(item);
            if (position < 0) {
                return;
            }
            mData.get(position).setUploadStatus(2);
            mData.get(position).setLink(s);

            BaseViewHolder helper = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (helper != null) {
                helper.setGone(R.id.img_video_type, mData.get(position).getItemType() == 12);
                helper.setGone(R.id.prb_uploading, false);
            }
        }

        @Override
        protected void onRequestError(ApiException e) {

        }
    }
}
