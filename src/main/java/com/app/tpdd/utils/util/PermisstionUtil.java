/*
 * Asks for external-storage write permission when it is not yet granted, and does nothing when the
 * context is not an Activity, because the request has to be made from one.
 */
package com.app.tpdd.utils.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermisstionUtil {
    //保存文件前申请存储权限
    public static void requestPermission(Context context) {
        if (context instanceof Activity && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request does not block; the user's answer comes back later to the activity's
            // onRequestPermissionsResult with request code 100.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }
}
