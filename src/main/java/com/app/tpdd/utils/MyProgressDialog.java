/*
 * Shows and hides one loading dialog shared across the app, kept in static fields so one call can
 * hide what another showed. The dialog uses a custom layout holding a WhorlView animation.
 * dialogShow reuses a dialog that still exists, and any dismissal, a back-key cancel included,
 * nulls the field so the next show builds a fresh one.
 */
package com.app.tpdd.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;

import com.app.tpdd.R;
import com.app.tpdd.views.WhorlView.WhorlView;

public class MyProgressDialog extends Thread {

    private static ProgressDialog progressDialog;
    private static Activity mContext;
    private static WhorlView isl_load_view;

    public static void dialogShow(Activity activity) {
        try {
            mContext = activity;
            if (null != activity) {
                // Inflated on every call, so isl_load_view always points at the newest copy.
                View view = View.inflate(mContext, R.layout.loading, null);
                isl_load_view = (WhorlView) view.findViewById(R.id.isl_load_view);
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext, R.style.DialogThemeNoTitle1);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(false);
                    isl_load_view.start();
                }
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                if (null != progressDialog) {
                    // Set after show, so it replaces the layout ProgressDialog installs when first
                    // shown.
                    progressDialog.setContentView(view);
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            progressDialog = null;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void dialogHide() {
        try {
            if (null != progressDialog) {
                if (progressDialog.isShowing()) {
                    // Built with a theme, the dialog wraps the activity in a theme wrapper;
                    // unwrapping one layer gets the activity back so it can be checked as still
                    // alive.
                    Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }
                // Cleared even when a finishing activity blocked dismiss, so the next dialogShow
                // starts over.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void dialogHide1() {
        // Dismisses only if the activity last passed to dialogShow is not finishing; the animation
        // stops and the field clears either way.
        if (null != mContext && !mContext.isFinishing()) {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }
        isl_load_view.stop();
        progressDialog = null;
    }

}
