/*
 * Dialog that previews a poster image and lets the user share it to one of several targets or save
 * it to the device. newInstance stores the poster URL in arguments, and initViews reads it into
 * shareUrl and displays it. onClick routes each button: some targets call
 * ShareHelper.postShareImage directly, while QQ, Weibo and download go through the generated
 * PermissionsDispatcher, which runs the @NeedsPermission method only after storage permission is
 * granted. onRequestPermissionsResult must forward results to that dispatcher, or the gated
 * actions never run after the system prompt.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.util.DownloadUpdater;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.util.ShareHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Calendar;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PosterShareFragment
		extends BaseDialogFragment
		implements ShareHelper.ShareListener {

	@BindView(R.id.img_poster)
	ImageView imgPost;

	/**
	 * Set from the arguments in initViews; every share and download path reads it.
	 */
	private String shareUrl;

	public static PosterShareFragment newInstance(String posterUrl) {
		PosterShareFragment fragment = new PosterShareFragment();
		Bundle bundle = new Bundle();
		bundle.putString("DATA", posterUrl);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_poster_share;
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

	@NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	public void downloadPoster() {
		showToast(getString(R.string.start_downloading_poster));
		// The file name is the current time in milliseconds, a dot, and the extension that
		// InputValidator takes from the lower-cased URL.
		String fileName = Calendar.getInstance().getTimeInMillis() + "."
				+ InputValidator.getFileExtension(shareUrl.toLowerCase());

		// The file goes into the DCIM folder at the root of external storage, which is why this
		// method needs write permission.
		String tmpSDCardPath = new File(Environment.getExternalStorageDirectory(), "DCIM").getAbsolutePath() + "/"
				+ fileName;
		// The download is handed to DownloadUpdater with the app name and a hold-on message, and
		// the dialog is dismissed right after.
		new DownloadUpdater(getContext(), true, getString(R.string.app_name),
				getString(R.string.hold_update_new_version), shareUrl, tmpSDCardPath, null);
		dismissAllowingStateLoss();
	}

	@Override
	public void onShareStart(int type) {

	}

	@Override
	public void onShareResult(int type) {

	}

	@Override
	public void onShareError(int type, String message) {
		showToast(message);
	}

	@Override
	public void onShareCancel(int type) {

	}

	@Override
	void initData() {

	}

	@Override
	protected void initViews() {
		shareUrl = getArguments().getString("DATA");
		GlideImageLoader.getInstance().displayImage(getContext(), shareUrl, imgPost);
	}

	@OnClick({ R.id.bt_share_wechat, R.id.bt_share_wechat_cycle, R.id.bt_share_qq, R.id.bt_share_ding,
			R.id.bt_share_weibo, R.id.bt_share_download_poster, R.id.txt_cancel_share })
	public void onClick(View view) {
		Logger.i("call share poster" + view.getId());
		switch (view.getId()) {
		case R.id.bt_share_wechat:
			// The WeChat, WeChat moments, QQ and Weibo paths pass this fragment as the listener,
			// so their share errors show as toasts. The ding path passes null.
			ShareHelper.postShareImage(getActivity(), 3, shareUrl, this);
			dismissAllowingStateLoss();
			break;
		case R.id.bt_share_ding:
			ShareHelper.postShareImage(getActivity(), 6, shareUrl, null);
			dismissAllowingStateLoss();
			break;
		case R.id.bt_share_qq:
			// The dispatcher checks permission first. The dialog stays open until the gated method
			// runs and dismisses it; on denial it stays open and shows a toast.
			PosterShareFragmentPermissionsDispatcher.shareToQqWithCheck(this);
			break;
		case R.id.bt_share_weibo:
			PosterShareFragmentPermissionsDispatcher.shareToWeiboWithCheck(this);
			break;
		case R.id.bt_share_wechat_cycle:
			ShareHelper.postShareImage(getActivity(), 4, shareUrl, this);
			dismissAllowingStateLoss();
			break;
		case R.id.bt_share_download_poster:
			PosterShareFragmentPermissionsDispatcher.downloadPosterWithCheck(this);
			break;
		case R.id.txt_cancel_share:
			dismissAllowingStateLoss();
			break;
		default:
			// Any other id just closes the dialog.
			dismissAllowingStateLoss();
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the results to the dispatcher, which then calls the gated method or
		// onStoragePermissionDenied.
		PosterShareFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })
	public void shareToQq() {
		ShareHelper.postShareImage(getActivity(), 2, shareUrl, this);
		dismissAllowingStateLoss();
	}

	@NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })
	public void shareToWeibo() {
		ShareHelper.postShareImage(getActivity(), 1, shareUrl, this);
		dismissAllowingStateLoss();
	}

	@OnPermissionDenied({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })
	void onStoragePermissionDenied() {
		// Only shows a toast; the dialog stays open, so the user can pick another option.
		showToast(getResources().getString(R.string.permission_storage_denied));
	}

	@OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE })
	void proceedStoragePermission(PermissionRequest request) {
		// The rationale step goes straight on to the system request without showing an explanation
		// first.
		request.proceed();
	}
}
