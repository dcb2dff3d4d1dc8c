/*
 * Live wallpaper whose only link to the app is shared preferences: setToWallPaper stores the video
 * path and opens the system live-wallpaper screen for this service. The system then calls
 * onCreateEngine, and each engine builds a looping MediaPlayer on its surface from the stored
 * path. The engine pauses and resumes the player with visibility and releases it when the surface
 * goes away. After a load failure or a release the player is null, and every callback checks for
 * that.
 */
package com.app.tpdd.videowallper.livewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.app.tpdd.utils.SharedPreUtils;

/**
 * 视频动态壁纸：循环播放 setToWallPaper 选定的视频，"is_silence" 为 1 时有声，0 时静音。
 */
public class VideoWallpaper extends WallpaperService {
    //壁纸播放的视频路径
    public static final String VIDEO_PATH = "video_wallpaper_path";

    /**
     * 记下视频路径，并请系统把本动态壁纸设为桌面壁纸
     */
    public void setToWallPaper(Context context, String filePath) {
        SharedPreUtils.putString(VIDEO_PATH, filePath);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaper.class));
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * Each engine instance owns its own player, created and freed with its surface.
     */
    class VideoEngine extends Engine {
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setSurface(holder.getSurface());
            try {
                // The path is read when the surface is created, so a newly chosen video only plays
                // once a new surface is made.
                mMediaPlayer.setDataSource(SharedPreUtils.getString(VIDEO_PATH));
                mMediaPlayer.setLooping(true);
                // Only the value 1 plays sound; any other stored value mutes both channels.
                float volume = SharedPreUtils.getInt("is_silence") == 1 ? 1f : 0f;
                mMediaPlayer.setVolume(volume, volume);
                // prepare() blocks until the file is ready, so start() right after it is valid.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Null after a failed load or after the surface was destroyed.
            if (mMediaPlayer == null) {
                return;
            }
            if (visible) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Nulling after release keeps a late onVisibilityChanged from touching a released
            // player.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
