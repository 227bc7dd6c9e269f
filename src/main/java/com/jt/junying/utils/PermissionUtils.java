/*
 * Requests runtime permissions, asking only for those that are not granted yet.
 */
package com.jt.junying.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /** Asks for those of the permissions that are not granted yet. */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // A permission listed twice is asked for once; permissions denied earlier stay in the
            // list, so the dialog can appear again.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED && !missing.contains(p)) {
                missing.add(p);
            }
        }
        // When every permission is already granted no request is made, so
        // onRequestPermissionsResult is not called for this code.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
