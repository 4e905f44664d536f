/*
 * Stand-in for the permission helper library behind com.master.permissionhelper, which no
 * registry here serves: it checks the permissions, asks the system for the missing ones and calls
 * back.
 */
package com.master.permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private final Activity mActivity;
    private final String[] mPermissions;
    private final int mRequestCode;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        mActivity = activity;
        mPermissions = permissions;
        mRequestCode = requestCode;
    }

    /**
     * All permissions granted: onPermissionGranted. Otherwise the missing ones are asked for with
     * the request code and the callback hears onPermissionDenied.
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), mRequestCode);
        callback.onPermissionDenied();
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onIndividualPermissionGranted(String[] grantedPermission);

        void onPermissionDenied();

        void onPermissionDeniedBySystem();
    }
}
