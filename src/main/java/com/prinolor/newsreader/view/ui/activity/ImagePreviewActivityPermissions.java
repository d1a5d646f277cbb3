/*
 * Gates image downloads in ImagePreviewActivity behind the two storage permissions.
 * downloadWithPermission downloads at once when both are held. Otherwise it parks a request
 * holding the photo path in the static pendingRequest, then either shows the activity's rationale
 * or asks the system with request code 0. The activity must forward its permission result to
 * onRequestPermissionsResult, which grants the parked request or reports denial and then clears
 * it.
 */
package com.prinolor.newsreader.view.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ImagePreviewActivityPermissions {
    private static final int STORAGE_REQUEST_CODE = 0;

    private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * One shared slot across all activity instances; a newer call replaces an older pending
     * request.
     */
    private static GrantableRequest pendingRequest;

    private ImagePreviewActivityPermissions() {
    }

    static void downloadWithPermission(ImagePreviewActivity target, String photoPath) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.downloadImage(photoPath);
        } else {
            pendingRequest = new ImagePreviewActivityPermissions.ImagePreviewPermissionRequest(target, photoPath);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.onStorageRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }

    static void onRequestPermissionsResult(ImagePreviewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // Every entry must be granted: if write is granted but read is denied, the
                // download is dropped and onStorageDenied runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    target.onStorageDenied();
                }
                // Cleared on both outcomes so a later result cannot replay an old path; codes
                // other than 0 leave it as is.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    private static final class ImagePreviewPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pendingRequest does not keep a finished activity alive; every
         * callback becomes a no-op once the activity is collected.
         */
        private final WeakReference<ImagePreviewActivity> weakTarget;

        private final String photoPath;

        private ImagePreviewPermissionRequest(ImagePreviewActivity target, String photoPath) {
            this.weakTarget = new WeakReference<>(target);
            this.photoPath = photoPath;
        }

        @Override
        public void proceed() {
            ImagePreviewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            ImagePreviewActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }

        @Override
        public void grant() {
            ImagePreviewActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadImage(photoPath);
        }
    }
}
