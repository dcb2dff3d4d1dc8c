/*
 * Shows toasts on the application context, so a toast does not keep the passed activity alive. A
 * null context shows nothing.
 */
package com.app.tpdd.toutiaoad;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }
    }
}
