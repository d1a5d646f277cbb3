/*
 * Drives the storage permission flow for a ShareFragment before it shares.
 * requestStoragePermission shares at once if both storage permissions are held, shows a rationale
 * if the platform asks for one, or else requests them under code 6. onRequestPermissionsResult
 * then shares or reports denial. The rationale's request object holds the fragment weakly and
 * either repeats the request or reports denial.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SharePermissionHelper {

  /**
   * The same code is used for the request and for the result check; results for other codes are
   * ignored.
   */
  private static final int REQUEST_CODE_STORAGE = 6;

  private static final String[] STORAGE_PERMISSIONS = {
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
  };

  private SharePermissionHelper() {}

  static void onRequestPermissionsResult(ShareFragment fragment, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_STORAGE:
        // Shares only if every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          fragment.share();
        } else {
          fragment.onStoragePermissionDenied();
        }
        break;

      default:
        break;
    }
  }

  static void requestStoragePermission(ShareFragment fragment) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
      // Already have permission, do the thing.
      fragment.share();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
      // Display UI and wait for user interaction
      fragment.showStoragePermissionRationale(new SharePermissionRequest(fragment));
    } else {
      // Do the permission request.
      fragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
    }
  }

  private static final class SharePermissionRequest implements PermissionRequest {

    /**
     * Weak, so a pending rationale does not keep a destroyed fragment alive; proceed and cancel do
     * nothing once the fragment is gone.
     */
    private final WeakReference<ShareFragment> fragmentRef;

    private SharePermissionRequest(ShareFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void proceed() {
      ShareFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
    }

    @Override
    public void cancel() {
      ShareFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }
      fragment.onStoragePermissionDenied();
    }
  }
}
