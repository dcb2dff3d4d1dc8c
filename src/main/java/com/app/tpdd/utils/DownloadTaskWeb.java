/*
 * Downloads one image URL on a background thread into the root of external storage, then on the
 * main thread has the file media-scanned and shows a toast for success or failure. The URL must be
 * the first argument to execute. doInBackground sets the file field that refreshAlbum later reads,
 * so refreshAlbum only has a target once a download has got that far.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.app.tpdd.utils.util.PermisstionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTaskWeb extends AsyncTask<String, Double, Boolean> {
    /**
     * Root of shared external storage, read once when the class loads; images are written straight
     * into it, not into a subfolder.
     */
    public final static String VIDEO_DOWNLOAD_FOLDER = Environment.getExternalStorageDirectory().toString();
    Context context;
    private File file;

    public DownloadTaskWeb(Context context) {
        this.context = context;
        // Permission is asked for as soon as the task is built; doInBackground does not check it,
        // and a refused write makes the copy fail and return false.
        requestPermission(context);
    }

    private void requestPermission(Context context) {
        PermisstionUtil.requestPermission(context);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(String... strings) {
        URL url;
        HttpURLConnection urlConnection;
        try {
            // A missing or malformed URL argument ends here with false, before any file is
            // created.
            url = new URL(strings[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // -1 when the server gives no length, in which case every progress update carries -1 as
        // the total.
        long fileSize = urlConnection.getContentLength();
        file = new File(VIDEO_DOWNLOAD_FOLDER, TimeControlUtils.getCurrentTime() + ".jpg");
        // Both streams are closed on every path, a failed transfer included. With append set to
        // false, an existing file with the same name is replaced rather than extended.
        try (InputStream inputStream = urlConnection.getInputStream();
             FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
            if (inputStream == null) return false;
            long fileReadLength = 0;
            int len;
            byte[] bytes = new byte[1024 * 4];
            // Copies in chunks of up to 4096 bytes; a 10000-byte body could arrive as 4096, 4096
            // and 1808, reporting 4096, 8192 and 10000 against a total of 10000.
            while ((len = inputStream.read(bytes)) != -1) {
                fileReadLength += len;
                double progress = fileReadLength;
                publishProgress(progress, (double) fileSize);
                fileOutputStream.write(bytes, 0, len);
            }
        } catch (Exception e) {
            // Removes the partial image so a failed download leaves no file behind.
            if (file.exists()) {
                file.delete();
            }
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void refreshAlbum() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onProgressUpdate(Double... values) {

    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            refreshAlbum();
            Toast.makeText(context, "图片下载成功请在相册文件夹下中查看", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "该页面无法下载请返回页面长按下载", Toast.LENGTH_SHORT).show();
        }
    }
}
