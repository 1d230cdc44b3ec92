package com.priletec.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class CommonUtils {
    private static final int REQUEST_PERMISSION_CODE = 1001;

    /**
     * Returns whether perm is granted. When it is not and context is an Activity, it is requested;
     * the answer arrives later, so this call still returns false.
     */
    public static boolean checkPermission(Context context, String perm) {
        boolean granted = ActivityCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{perm}, REQUEST_PERMISSION_CODE);
        }
        return granted;
    }
}
