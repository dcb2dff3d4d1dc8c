/*
 * Keeps at most one confirm dialog open through a static field, hiding any previous one before
 * showing a new one, and passes the button choice to the caller's callback.
 */
package com.mygeneral.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 确认提示框：同一时间只有一个，点击结果交给 DialogCallBack。
 */
public class RemindDialogUtil {
    private static AlertDialog dialog;

    public interface DialogCallBack {
        void clickYes();

        void clickCancel();
    }

    public static void showRemindDialog(Activity activity, String msg, final DialogCallBack callBack) {
        // Dismisses the dialog already shown, so only the newest remains.
        hideRemindDialog();
        // setCancelable(false) stops back press and outside taps from closing it, so closing
        // always goes through a button and one callback always runs.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> callBack.clickYes())
                .setNegativeButton("取消", (d, which) -> callBack.clickCancel())
                .show();
    }

    public static void hideRemindDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later call does not reuse a dismissed
        // one.
        dialog = null;
    }
}
