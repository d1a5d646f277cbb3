/*
 * Runs the location permission flow for WebViewFragment with PermissionsDispatcher utilities.
 * requestLocationPermissions starts location at once if all three permissions are held, gives the
 * fragment a request object when a rationale should be shown, and otherwise asks the system. The
 * fragment must route its permission result to onRequestPermissionsResult, which then starts
 * location or reports a denial.
 */
package com.prinolor.newsreader.view.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewPermissionHelper {

    /**
     * This is the request code matched in onRequestPermissionsResult; any other code is ignored
     * there.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 8;
    /**
     * The three permissions are checked and requested together, so all three must be granted for
     * location to start.
     */
    private static final String[] LOCATION_PERMISSIONS =
        {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE"};

    private WebViewPermissionHelper() {
    }

    static void requestLocationPermissions(WebViewFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
            fragment.startLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
            // The fragment decides whether to call proceed, which asks the system, or cancel,
            // which reports a denial.
            fragment.onLocationPermissionGranted(new WebViewPermissionRequest(fragment));
        } else {
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(WebViewFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startLocation();
                } else {
                    fragment.onLocationPermissionDenied();
                }
                break;
        }
    }

    private static final class WebViewPermissionRequest implements PermissionRequest {
        /**
         * The weak reference lets the fragment be garbage collected while the request is pending;
         * proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<WebViewFragment> fragmentRef;
        private WebViewPermissionRequest(WebViewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void proceed() {
            WebViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
        }
        @Override
        public void cancel() {
            WebViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onLocationPermissionDenied();
        }
    }
}
