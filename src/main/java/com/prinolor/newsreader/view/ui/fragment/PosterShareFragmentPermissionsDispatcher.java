/*
 * Each share or download entry point checks the storage permissions first, calls the fragment's
 * action at once if they are held, and otherwise asks the system. The answer returns through
 * onRequestPermissionsResult, which the fragment must forward with its request code and grant
 * results; the codes 0, 1 and 2 tie each answer back to its action. For the two share paths, when
 * a rationale is due, proceedStoragePermission receives a request object whose proceed re-issues
 * the system request and whose cancel reports denial.
 */
package com.prinolor.newsreader.view.ui.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs PosterShareFragment's {@code @NeedsPermission} methods once their permissions are held. A
 * method's {@code @OnShowRationale} and {@code @OnPermissionDenied} methods are those annotated
 * with the same permissions: the two share methods have them, the poster download has neither.
 */
final class PosterShareFragmentPermissionsDispatcher {
    /**
     * Each code must be distinct, since onRequestPermissionsResult routes answers by this number
     * alone.
     */
    private static final int REQUEST_DOWNLOADPOSTER = 0;

    private static final String[] PERMISSION_DOWNLOADPOSTER = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_SHARETOQQ = 1;

    /**
     * Both share paths need read and write; verifyPermissions counts the result as granted only
     * when every entry is granted, so granting just one of the two counts as refusal.
     */
    private static final String[] PERMISSION_SHARETOQQ = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_SHARETOWEIBO = 2;

    private static final String[] PERMISSION_SHARETOWEIBO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Not instantiable; every entry point is static and takes the fragment as its target.
     */
    private PosterShareFragmentPermissionsDispatcher() {
    }

    static void downloadPosterWithCheck(@NonNull PosterShareFragment target) {
        // requireActivity throws when the fragment is not attached, so these checks must run while
        // it is attached.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOWNLOADPOSTER)) {
            target.downloadPoster();
        } else {
            // No rationale branch here, since the download has no rationale method; it goes
            // straight to the system dialog.
            target.requestPermissions(PERMISSION_DOWNLOADPOSTER, REQUEST_DOWNLOADPOSTER);
        }
    }

    static void shareToQqWithCheck(@NonNull PosterShareFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHARETOQQ)) {
            target.shareToQq();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARETOQQ)) {
            target.proceedStoragePermission(new PosterShareFragmentShareToQqPermissionRequest(target));
        } else {
            // Taken on a first request or after never-ask-again; in the latter case the system
            // answers at once with a refusal, which ends in onStoragePermissionDenied.
            target.requestPermissions(PERMISSION_SHARETOQQ, REQUEST_SHARETOQQ);
        }
    }

    static void shareToWeiboWithCheck(@NonNull PosterShareFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHARETOWEIBO)) {
            target.shareToWeibo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARETOWEIBO)) {
            target.proceedStoragePermission(new PosterShareFragmentShareToWeiboPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_SHARETOWEIBO, REQUEST_SHARETOWEIBO);
        }
    }

    /**
     * Results for other request codes are ignored. A refused download is dropped silently, as the
     * fragment has no denial method for the write permission alone.
     */
    static void onRequestPermissionsResult(@NonNull PosterShareFragment target, int requestCode, int[] grantResults) {
        // verifyPermissions also treats an empty grant array as refused, so an interrupted request
        // never runs an action.
        switch (requestCode) {
            case REQUEST_DOWNLOADPOSTER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.downloadPoster();
                }
                break;
            case REQUEST_SHARETOQQ:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.shareToQq();
                } else {
                    // A refusal in the system dialog, including a partial grant, ends here, just
                    // as cancel on the rationale does.
                    target.onStoragePermissionDenied();
                }
                break;
            case REQUEST_SHARETOWEIBO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.shareToWeibo();
                } else {
                    target.onStoragePermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale method; holds the fragment weakly, so each call does nothing once
     * the fragment has been collected.
     */
    private static final class PosterShareFragmentShareToQqPermissionRequest implements PermissionRequest {
        private final WeakReference<PosterShareFragment> weakTarget;

        private PosterShareFragmentShareToQqPermissionRequest(@NonNull PosterShareFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PosterShareFragment target = weakTarget.get();
            if (target == null) return;
            // Re-issues the same request code, so the answer still reaches the shareToQq case in
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_SHARETOQQ, REQUEST_SHARETOQQ);
        }

        @Override
        public void cancel() {
            PosterShareFragment target = weakTarget.get();
            if (target == null) return;
            target.onStoragePermissionDenied();
        }
    }

    /**
     * Mirrors the shareToQq request, except that proceed asks under the shareToWeibo code and
     * permissions.
     */
    private static final class PosterShareFragmentShareToWeiboPermissionRequest implements PermissionRequest {
        private final WeakReference<PosterShareFragment> weakTarget;

        private PosterShareFragmentShareToWeiboPermissionRequest(@NonNull PosterShareFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PosterShareFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHARETOWEIBO, REQUEST_SHARETOWEIBO);
        }

        @Override
        public void cancel() {
            PosterShareFragment target = weakTarget.get();
            if (target == null) return;
            target.onStoragePermissionDenied();
        }
    }
}
