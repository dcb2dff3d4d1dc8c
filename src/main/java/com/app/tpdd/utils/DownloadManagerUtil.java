/*
 * Helpers for saving media: one hands a URL to the system DownloadManager, one writes a Bitmap
 * into the public Pictures folder, and one explains storage use before asking for permission. The
 * permission dialog records in SharedPreUtils that it has been shown. Failures in the save paths
 * are reported by a toast or a false result instead of being thrown.
 */
package com.app.tpdd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.app.tpdd.utils.util.PermisstionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class DownloadManagerUtil {
    /**
     * 用系统下载管理器下载 url。dir 为公共目录类型（如 Environment.DIRECTORY_PICTURES）时存入该目录，
     * 否则存入下载目录并以 dir 为文件名（为空时用当前时间）。
     */
    public static void DownloadManager(Context context, String dir, String url, String ext) {
        try {
            boolean publicDir = Arrays.asList(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES,
                    Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS).contains(dir);
            // For example, dir "Pictures" with ext "jpg" gives Pictures/<seconds>.jpg, and dir
            // "wall1" with ext "mp4" gives Download/wall1.mp4. A null dir throws here and ends in
            // the failure toast.
            String name = (publicDir || dir.isEmpty() ? String.valueOf(TimeControlUtils.getCurrentTime()) : dir) + "." + ext;
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(publicDir ? dir : Environment.DIRECTORY_DOWNLOADS, name);
            ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // Enqueueing only queues the download; the system notification announces when it
            // completes.
            Toast.makeText(context, "开始下载，完成后请在通知栏查看", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "下载失败,请开启存储权限或者网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 把图片存入相册（Pictures 目录）并通知媒体库，成功返回 true。
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Millisecond timestamp names keep saves made at different moments from overwriting each
        // other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }
            // The broadcast comes after the stream is closed, so the media scanner reads the
            // finished file and the gallery lists it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 下载前说明存储权限的用途；确认后记下已告知（"Permission13Notice"）并申请权限。
     */
    public static void PermissionNotices(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("权限说明")
                .setMessage("下载和设置壁纸需要存储权限，用于把图片和视频保存到手机。")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The flag is set only on confirm. Cancelling leaves it unset and requests
                    // nothing.
                    SharedPreUtils.putBoolean("Permission13Notice", true);
                    PermisstionUtil.requestPermission(activity);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
