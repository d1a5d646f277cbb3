/*
 * Screen for writing a community post with text, an optional topic and up to nine pictures or one
 * video. Media picked in MediaSelActivity goes into EditPicsAdapter, which uploads it through the
 * presenter's upload service and reports through a listener which add-media buttons to show. A
 * post is rejected while the text is empty, fails InputValidator, or any media link does not yet
 * start with "http". On success the presenter calls showLikeCount, which broadcasts a BusEvent,
 * shows a snackbar and closes the screen one second later.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.library.imgsel.MediaSelActivity;
import com.prinolor.library.imgsel.MediaSelConfig;
import com.prinolor.library.imgsel.common.Constant;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.EditComponent;
import com.prinolor.newsreader.di.factory.CommunityModule;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.mvp.view.LikeView;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.PostCommunityNewsPresenter;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.EditPicsAdapter;
import com.prinolor.newsreader.view.ui.fragment.CommonDialogFragment;
import com.prinolor.newsreader.view.ui.viewmodel.MediaViewModel;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EditActivity extends BaseFragmentActivity implements LikeView {

    @BindView(R.id.rv_edit_pics)
    RecyclerView rvPics;
    @BindView(R.id.txt_current_topic)
    TextView txtCurTopic;
    @BindView(R.id.edit_content)
    EditText edtContent;
    @BindView(R.id.img_select_pic)
    ImageView imgSelectPic;
    @BindView(R.id.img_select_video)
    ImageView imgSelectVideo;
    @BindView(R.id.img_delete_topic)
    ImageView imgDeleteTopic;
    @BindView(R.id.view_sp)
    View viewSp;
    @BindView(R.id.txt_post)
    TextView txtPost;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.prd_loading)
    ProgressBar prbLoading;
    @Inject
    PostCommunityNewsPresenter editPresenter;
    private EditPicsAdapter picsAdapter;
    /**
     * The chosen topic's id, passed to postCommunityNews as is. It is null when no topic is chosen
     * or after onClearTopic.
     */
    private Long topicId;
    /**
     * Request codes that onActivityResult uses to tell media results from topic results.
     */
    private static final int REQUEST_MEDIA = 17;
    private static final int REQUEST_TOPIC = 18;

    private void injectDependencies() {
        EditComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .communityModule(new CommunityModule())
                .build()
                .injectEditActivity(this);
    }

    /**
     * Called by the adapter's upload-state listener. The separator view is shown whenever at least
     * one of the two buttons is visible.
     */
    private void updateMediaButtons(boolean isMulti, boolean isSingleMode) {
        imgSelectPic.setVisibility(isMulti ? View.VISIBLE : View.GONE);
        imgSelectVideo.setVisibility(isSingleMode ? View.VISIBLE : View.GONE);
        viewSp.setVisibility(isMulti || isSingleMode ? View.VISIBLE : View.GONE);
    }

    private void onPicChildClick(BaseQuickAdapter adt, View view, int pos) {
        switch (view.getId()) {
            case R.id.img_delete_pic:
                picsAdapter.removeItem(pos);
                break;
            case R.id.img_pic:
                // An img_pic tap acts only on items of type 14. When that item is the only row,
                // the user chooses between pictures and video; once other rows exist, only more
                // pictures can be added.
                if (((MediaViewModel) picsAdapter.getData().get(pos)).getItemType() == 14) {
                    if (picsAdapter.getData().size() <= 1) {
                        showMediaTypeDialog();
                    } else {
                        pickImages();
                    }
                }
                break;
            case R.id.img_retry:
                picsAdapter.retryUpload(pos);
                break;
        }
    }

    /**
     * Declared to throw Exception to fit the RxJava Consumer. Validation stops at the first
     * failure, each with its own snackbar, so the presenter is called only when all checks pass.
     */
    private void onPostClick(Object o) throws Exception {
        String content = edtContent.getText().toString().trim();
        List<String> links = picsAdapter.getUploadedLinks();
        String coverLink = picsAdapter.getCoverLink();
        if(TextUtils.isEmpty(content)){
            showSnackbarRes(txtPost,R.string.hint_input_empty);
            return;
        }
        // The content must pass InputValidator with the bounds 2 and 2000.
        if(!InputValidator.isValid(content,2,2000)){
            showSnackbarRes(txtPost,R.string.hint_invalid_input);
            return;
        }
        if(links != null && links.size() > 0){
            for (int i = 0; i < links.size(); i++) {
                // A non-null link without the "http" prefix counts as still uploading and blocks
                // the post; null links are skipped.
                if(links.get(i) != null && !links.get(i).startsWith("http")){
                    showSnackbarRes(rvPics,R.string.hint_medias_is_uploading);
                    return;
                }
            }
        }
        if(coverLink != null && !coverLink.startsWith("http")){
            showSnackbarRes(rvPics,R.string.hint_medias_is_uploading);
            return;
        }
        // The links and cover are read again from the adapter at this point rather than reused
        // from the checked values above.
        editPresenter.postCommunityNews(topicId, content, picsAdapter.getUploadedLinks(), picsAdapter.getCoverLink());
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onTopicClick(Object o) throws Exception {
        Navigator.startSelectTopicForResult(this, REQUEST_TOPIC);
    }

    private void onSelectPicClick(Object o) throws Exception {
        pickImages();
    }

    private void onSelectVideoClick(Object o) throws Exception {
        pickVideo();
    }

    /**
     * Resets the topic label, hides the clear button and drops the id, so the post goes out
     * without a topic.
     */
    private void onClearTopic(Object o) throws Exception {
        imgDeleteTopic.setVisibility(View.GONE);
        txtCurTopic.setText(R.string.add_topic);
        topicId = null;
    }

    /**
     * The dialog closes only after one of its two options was tapped; taps elsewhere leave it
     * open.
     */
    private void onMediaTypeClick(CommonDialogFragment dlg, View view) {
        switch (view.getId()) {
            case R.id.img_pic_type:
                pickImages();
                dlg.dismiss();
                break;
            case R.id.img_video_type:
                pickVideo();
                dlg.dismiss();
                break;
        }
    }

    private void onPostFinish(Long aLong) throws Exception {
        finish();
    }


    /**
     * Offers the picture-or-video choice using the lay_choose_add_media_type layout.
     */
    private void showMediaTypeDialog() {
        CommonDialogFragment dialog = new CommonDialogFragment.Builder()
                .setModel(false)
                .setTheme(R.style.AppTheme_CustomDialog)
                .setShowPos(4)
                .setLayout(R.layout.lay_choose_add_media_type)
                .addOption(R.id.img_pic_type, null)
                .addOption(R.id.img_video_type, null)
                .build();
        dialog.setOnClickListener(view -> onMediaTypeClick(dialog, view));
        dialog.show(getSupportFragmentManager(), "confirmReviewDlg");
    }

    private void pickImages() {
        // Picking is capped at 9 minus the adapter's row count plus 1. With 4 rows, maxNum is 6;
        // with 1 row, it is 9.
        int selectedSize = 9 - picsAdapter.getItemCount() + 1;
        MediaSelActivity.startActivity(
                this,
                new MediaSelConfig.Builder(getApplicationContext(), GlideImageLoader.getInstance(), 0)
                        .needCamera(true)
                        .multiSelect(true)
                        .maxNum(selectedSize)
                        .build(), REQUEST_MEDIA);
    }

    /**
     * Selects a single item with mode 1, where pickImages uses mode 0 with multi-select.
     */
    private void pickVideo() {
        MediaSelActivity.startActivity(
                this,
                new MediaSelConfig.Builder(getApplicationContext(), GlideImageLoader.getInstance(), 1)
                        .needCamera(true)
                        .multiSelect(false)
                        .build(), REQUEST_MEDIA);
    }


    /**
     * Swaps the post button for the progress bar so it cannot be tapped while the post is sent;
     * dismissDialog swaps them back.
     */
    @Override
    public void showLoading() {
        prbLoading.setVisibility(View.VISIBLE);
        txtPost.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    /**
     * Injection has to come first, because the adapter is built from the presenter's upload file.
     */
    @Override
    protected void initViews() {
        injectDependencies();
        picsAdapter = new EditPicsAdapter(editPresenter.getUploadFile());
        picsAdapter.bindToRecyclerView(rvPics);
        picsAdapter.setUploadStateListener((isMulti, isSingleMode) -> updateMediaButtons(isMulti, isSingleMode));
        rvPics.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        rvPics.setAdapter(picsAdapter);
        picsAdapter.setOnItemChildClickListener((BaseQuickAdapter adt, View view, int pos) -> onPicChildClick(adt, view, pos));
        // Each button keeps only the first tap in any one-second window.
        addDisposable(RxView.clicks(txtPost)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onPostClick(click)));
        addDisposable(RxView.clicks(txtCancel)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onCancelClick(click)));
        addDisposable(RxView.clicks(txtCurTopic)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onTopicClick(click)));
        addDisposable(RxView.clicks(imgSelectPic)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onSelectPicClick(click)));
        addDisposable(RxView.clicks(imgSelectVideo)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onSelectVideoClick(click)));
        addDisposable(RxView.clicks(imgDeleteTopic)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onClearTopic(click)));
        editPresenter.setPostView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected paths arrive under the "result" extra and go to the adapter. The shared
        // Constant.sMediaList is then cleared.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            picsAdapter.addMedia(data.getStringArrayListExtra("result"));
            Constant.sMediaList.clear();
        }
        // The chosen Topic comes back under "DATA". Its name becomes the label, the clear button
        // appears, and its id is kept for the post.
        if (requestCode == REQUEST_TOPIC && resultCode == RESULT_OK) {
            Topic topic = (Topic) data.getSerializableExtra("DATA");
            txtCurTopic.setText(topic.getName());
            imgDeleteTopic.setVisibility(View.VISIBLE);
            topicId = topic.getId();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        editPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Used here as the post-success callback. It posts BusEvent(13, 0), shows the success
     * snackbar, then closes the screen through a one-second timer kept in the disposables.
     */
    @Override
    public void showLikeCount(Long likeCount) {
        EventBus.getInstance().post(new BusEvent(13, 0));
        showSnackbarRes(edtContent, R.string.post_content_success);
        addDisposable(Observable.timer(1L, TimeUnit.SECONDS).subscribe(aLong -> onPostFinish(aLong)));
    }

    @Override
    public void dismissDialog() {
        prbLoading.setVisibility(View.GONE);
        txtPost.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter messages are shown as a snackbar anchored to the text field.
     */
    @Override
    public void showMessage(String msg) {
        showSnackbar(edtContent, msg);
    }

    @Override
    public void showNetworkError() {

    }
}
