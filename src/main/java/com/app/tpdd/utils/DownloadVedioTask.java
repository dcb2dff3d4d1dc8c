/*
 * Downloads one video URL on a background thread into the root of external storage as an .mp4.
 * Then, on the main thread, it has the file media-scanned, passes its path to the supplied
 * VideoWallpaper and shows a toast. The URL must be the first argument to execute. doInBackground
 * fills the file field that refreshAlbum and onPostExecute read afterwards, so those steps only
 * have a target once a download got that far; on failure the toast is the only effect.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.app.tpdd.utils.util.PermisstionUtil;
import com.app.tpdd.videowallper.livewallpaper.VideoWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadVedioTask extends AsyncTask<String, Double, Boolean> {
    public final static String VIDEO_DOWNLOAD_FOLDER = Environment.getExternalStorageDirectory().toString();
    Context context;
    private File file;
    private VideoWallpaper mVideoWallpaper;

    public DownloadVedioTask(Context context, VideoWallpaper videoWallpaper) {
        this.context = context;
        mVideoWallpaper = videoWallpaper;
        // Permission is requested when the task is built; doInBackground does not check it, and a
        // write refused by storage fails the copy and returns false.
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
            url = new URL(strings[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // -1 when no length is known, so progress then reports -1 as the total; the values reach
        // onProgressUpdate, which does nothing with them.
        long fileSize = urlConnection.getContentLength();
        file = new File(VIDEO_DOWNLOAD_FOLDER, TimeControlUtils.getCurrentTime() + ".mp4");
        // Both streams are closed on every path, a failed transfer included.
        try (InputStream inputStream = urlConnection.getInputStream();
             FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
            if (inputStream == null) return false;
            long fileReadLength = 0;
            int len;
            byte[] bytes = new byte[1024 * 4];
            while ((len = inputStream.read(bytes)) != -1) {
                fileReadLength += len;
                double progress = fileReadLength;
                publishProgress(progress, (double) fileSize);
                fileOutputStream.write(bytes, 0, len);
            }
        } catch (Exception e) {
            // Removes the partial video; because the task then returns false, onPostExecute skips
            // the scan and wallpaper steps.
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
            // Runs after the scan broadcast has been sent, with the same file that doInBackground
            // wrote.
            mVideoWallpaper.setToWallPaper(context, file.getAbsolutePath());
            Toast.makeText(context, "下载成功请在相册文件夹下中查看", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "下载失败,请开启存储权限或者网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
