/*
 * Static helpers that show short or long toasts, doing nothing when the context is null.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 统一管理类
 */
public final class TToast {
    /**
     * Private so the class is used only through its static methods.
     */
    private TToast() {
    }

    /**
     * Toast显示短消息
     */
    public static void makeText(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toast显示长消息
     */
    public static void makeTextLong(Context context, CharSequence message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }


}
