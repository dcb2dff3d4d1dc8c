/*
 * Holds a flag and a ready-made confirm listener for the ad SDK's download prompt; the listener
 * shows a plain two-button dialog and passes the user's choice back through the SDK callback.
 */
package com.app.tpdd.videowallper.util;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广点通下载类广告的下载确认：USE_CUSTOM_DIALOG 为 true 时用本应用的确认框代替 SDK 自带的。
 */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = false;

    /**
     * The dialog shows a fixed message only; 下载 calls onConfirm and 取消 calls onCancel on the SDK's
     * callBack.
     */
    public static DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage("确认下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .show();
}
