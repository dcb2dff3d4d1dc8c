/*
 * Lets an activity's window lay out into the display cutout along the short edges from Android P
 * on. Earlier versions lack this attribute, so the call does nothing there.
 */
package com.app.tpdd.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class AndroidPUtil {
    /**
     * Android P 及以上：页面延伸到刘海区域。
     */
    public static void android_p_view(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
