/*
 * Starts location in MainActivity only after both location permissions are held.
 * checkLocationPermission starts location right away when they are held. When the system advises a
 * rationale, it shows the activity's rationale with a request object; otherwise it asks with
 * request code 1. The activity must pass its permission results to onRequestPermissionsResult,
 * which starts location on a full grant and calls requestLocationPermission otherwise.
 */
package com.prinolor.newsreader.view.ui.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissions {
    /**
     * Checked in onRequestPermissionsResult; results under any other code are ignored.
     */
    private static final int LOCATION_REQUEST_CODE = 1;

    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private MainActivityPermissions() {
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // Both permissions must be granted: coarse granted with fine denied takes the
                // requestLocationPermission branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocation();
                } else {
                    target.requestLocationPermission();
                }
                break;
            default:
                break;
        }
    }

    static void checkLocationPermission(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.startLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.showLocationRationale(new MainActivityLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    private static final class MainActivityLocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so the request handed to showLocationRationale does not keep the activity
         * alive; proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityLocationPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.requestLocationPermission();
        }
    }
}
