/*
 * Adds FLAG_TRANSLUCENT_STATUS to the activity's window so content can draw beneath the status
 * bar.
 */
package com.app.tpdd.utils;

import android.app.Activity;
import android.view.WindowManager;

public class BarUtils {
    //透明状态栏
    public static void setStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
