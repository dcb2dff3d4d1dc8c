/*
 * Download task that hands DownloadVedioTask a VideoWallpaper whose setToWallPaper first records
 * the file path under SHARE_FILEPATH and then runs the normal wallpaper setup.
 */
package com.app.tpdd.videowallper.livewallpaper;

import android.content.Context;

import com.app.tpdd.utils.DownloadVedioTask;
import com.app.tpdd.utils.SharedPreUtils;

/**
 * 下载视频并设为动态壁纸，下载好的路径记在 SHARE_FILEPATH 下，同一视频再设置时不必重下。
 * 调用处传 (false, "", "mp4", url)：按时间命名的 .mp4，即 DownloadVedioTask 的做法。
 */
public class SetVedioWallPaperDownloadTask extends DownloadVedioTask {
    public static final String SHARE_FILEPATH = "share_filepath";

    public SetVedioWallPaperDownloadTask(Context context, boolean isShare, String name, String ext, String url) {
        super(context, new VideoWallpaper() {
            @Override
            public void setToWallPaper(Context context, String filePath) {
                // Stored before calling super, so the path is already saved even if starting the
                // wallpaper picker fails.
                SharedPreUtils.putString(SHARE_FILEPATH, filePath);
                // The base method stores the same path again under VIDEO_PATH, which is the key
                // the wallpaper engine reads.
                super.setToWallPaper(context, filePath);
            }
        });
    }
}
