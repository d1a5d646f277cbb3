/*
 * Handles storage permissions for PosterShareFragment's share, save, callback and write actions.
 * Each request method runs the action at once when the permissions are already held; otherwise it
 * asks the fragment to request them under a distinct request code. handlePermissionResult maps
 * that code back to the action when everything was granted, and to onStoragePermissionDenied
 * otherwise. For the callback action, the pending work is kept in a static field that holds the
 * fragment weakly and is cleared once the result arrives.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 海报分享的存储权限请求
 */
final class PosterSharePermissions {

    /**
     * These codes must stay distinct, since they are the only way handlePermissionResult tells the
     * four flows apart.
     */
    private static final int REQUEST_SHARE_PERMISSION = 2;
    private static final int REQUEST_SAVE_PERMISSION = 3;
    private static final int REQUEST_CALLBACK_PERMISSION = 4;
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 5;

    /**
     * The share, save and callback sets are identical; the write-only set asks for write
     * permission alone.
     */
    private static final String[] SHARE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] SAVE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] CALLBACK_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] WRITE_STORAGE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds one pending callback at a time. A second requestCallbackPermission before the first
     * result replaces the first, and the earlier callback is then never run.
     */
    private static GrantableRequest pendingCallback;

    private PosterSharePermissions() {
    }

    static void handlePermissionResult(PosterShareFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARE_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.sharePoster();
                } else {
                    fragment.onStoragePermissionDenied();
                }
                break;
            case REQUEST_SAVE_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.savePoster();
                } else {
                    fragment.onStoragePermissionDenied();
                }
                break;
            case REQUEST_CALLBACK_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                } else {
                    fragment.onStoragePermissionDenied();
                }
                // Cleared whatever the outcome, so a later result with the same code finds nothing
                // left to grant.
                pendingCallback = null;
                break;
            case REQUEST_WRITE_STORAGE_PERMISSION:
                // A denial in the write-only flow is silently ignored, unlike the other three
                // flows.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.writeToStorage();
                }
                break;
            default:
                // Unknown codes fall through without effect, so the fragment may pass every result
                // it receives here.
                break;
        }
    }

    static void requestSharePermission(PosterShareFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), SHARE_PERMISSIONS)) {
            fragment.sharePoster();
        } else {
            fragment.requestPermissions(SHARE_PERMISSIONS, REQUEST_SHARE_PERMISSION);
        }
    }

    static void requestSavePermission(PosterShareFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), SAVE_PERMISSIONS)) {
            fragment.savePoster();
        } else {
            fragment.requestPermissions(SAVE_PERMISSIONS, REQUEST_SAVE_PERMISSION);
        }
    }

    static void requestCallbackPermission(PosterShareFragment fragment, PermissionRequest callback) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), CALLBACK_PERMISSIONS)) {
            // When the permissions are already held, the callback runs directly and nothing is
            // stored.
            fragment.runWithStoragePermission(callback);
        } else {
            pendingCallback = new WeakPermissionCallback(fragment, callback);
            fragment.requestPermissions(CALLBACK_PERMISSIONS, REQUEST_CALLBACK_PERMISSION);
        }
    }

    static void requestWriteStoragePermission(PosterShareFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), WRITE_STORAGE_PERMISSION)) {
            fragment.writeToStorage();
        } else {
            fragment.requestPermissions(WRITE_STORAGE_PERMISSION, REQUEST_WRITE_STORAGE_PERMISSION);
        }
    }

    /**
     * Adapts a PermissionRequest to GrantableRequest through a weak reference, so the static field
     * does not keep a destroyed fragment alive. proceed asks again, cancel reports the denial, and
     * grant runs the callback; each one does nothing once the fragment has been collected.
     */
    private static final class WeakPermissionCallback implements GrantableRequest {
        private final WeakReference<PosterShareFragment> fragmentRef;
        private final PermissionRequest callback;

        private WeakPermissionCallback(PosterShareFragment fragment, PermissionRequest callback) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            PosterShareFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(CALLBACK_PERMISSIONS, REQUEST_CALLBACK_PERMISSION);
        }

        @Override
        public void cancel() {
            PosterShareFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onStoragePermissionDenied();
        }

        @Override
        public void grant() {
            PosterShareFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.runWithStoragePermission(callback);
        }
    }
}
