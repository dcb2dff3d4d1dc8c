package com.app.tpdd.utils;

import android.app.Activity;

import androidx.core.app.ShareCompat;

public class ShareUtil {

    public static String shareText= "《美美图片app》分享下载：https://share.example/s/app";

    /**
     * Opens the system share chooser with shareText as plain text.
     */
    public static void sharedown(Activity activity) {
        ShareCompat.IntentBuilder.from(activity).setType("text/plain").setText(shareText).startChooser();
    }
}
