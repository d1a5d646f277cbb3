/*
 * Gates ShortVideoFragment video downloads on storage read and write permissions.
 * requestStoragePermission downloads at once if both are held. Otherwise it stores a pending
 * SaveRequest and either asks the fragment to show a rationale or requests the permissions with
 * code 7. The fragment must forward its permission result to handlePermissionResult, which grants
 * the pending request or reports denial, then drops it. The pending request is static, so one
 * request is tracked at a time across all fragments.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final int REQUEST_CODE = 7;
    private static final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    /**
     * Replaced by each new request and nulled after a code-7 result. The WeakReference inside
     * keeps it from holding the fragment.
     */
    private static GrantableRequest pendingRequest;

    private StoragePermissionHelper() {}

    static void requestStoragePermission(ShortVideoFragment fragment, String video) {
        FragmentActivity context = fragment.getActivity();
        if (PermissionUtils.hasSelfPermissions(context, storagePermissions)) {
            fragment.downloadVideo(video);
        } else {
            pendingRequest = new SaveRequest(fragment, video);
            // In the rationale path the fragment receives the pending request and must call
            // proceed or cancel on it.
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.onStoragePermissionRationale(pendingRequest);
            } else {
                fragment.requestPermissions(storagePermissions, REQUEST_CODE);
            }
        }
    }

    static void handlePermissionResult(ShortVideoFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Any denied permission leads to onStoragePermissionDenied. Other request codes
                // fall through the switch and leave the pending request in place.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    fragment.onStoragePermissionDenied();
                }
                pendingRequest = null;
                break;
        }
    }

    private static final class SaveRequest implements GrantableRequest {
        private final WeakReference<ShortVideoFragment> fragmentRef;
        private final String filePath;

        private SaveRequest(ShortVideoFragment fragment, String filePath) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.filePath = filePath;
        }

        @Override
        public void grant() {
            Fragment fragment = fragmentRef.get();
            // If the fragment has already been collected, grant, cancel and proceed all return
            // without doing anything.
            if (fragment == null) {
                return;
            }
            ShortVideoFragment shortVideoFragment = (ShortVideoFragment) fragment;
            shortVideoFragment.downloadVideo(filePath);
        }

        @Override
        public void cancel() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            ShortVideoFragment shortVideoFragment = (ShortVideoFragment) fragment;
            shortVideoFragment.onStoragePermissionDenied();
        }

        @Override
        public void proceed() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            ShortVideoFragment shortVideoFragment = (ShortVideoFragment) fragment;
            // Requests the same permissions with the same code, so the result comes back through
            // handlePermissionResult.
            shortVideoFragment.requestPermissions(storagePermissions, REQUEST_CODE);
        }
    }
}
