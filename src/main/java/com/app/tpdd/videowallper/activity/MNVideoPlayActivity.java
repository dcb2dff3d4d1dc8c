/*
 * Plays a video whose URL and title come from intent extras in a looping VideoView, and lets the
 * user save it or set it as a live wallpaper. onCreate clears the stored wallpaper file path,
 * reads the extras, then wires up the player, a loading spinner and the download button. The
 * button opens a dialog: its two sound buttons store an "is_silence" flag and then either apply an
 * already stored file through VideoWallpaper or start SetVedioWallPaperDownloadTask, and its third
 * button hands the URL to DownloadManagerUtil. DownXiaomi differs from Down only by adding a
 * message to that dialog.
 */
package com.app.tpdd.videowallper.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.utils.BarUtils;
import com.app.tpdd.utils.DownloadManagerUtil;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.videowallper.livewallpaper.SetVedioWallPaperDownloadTask;
import com.app.tpdd.videowallper.livewallpaper.VideoWallpaper;

public class MNVideoPlayActivity extends AppCompatActivity {
    /**
     * Taken from the "vedio_url" extra; it may be null, which skips playback and makes both
     * download methods return at once.
     */
    private String vedio_url;
    private VideoView mVideoView;
    private Button btn_down;
    private TextView tv_title;
    private ProgressBar mProgressbar;
    private String vedio_title;

    /**
     * Public with a single View parameter, the shape Android needs for a click handler bound by
     * name; it only closes the screen.
     */
    public void btnBack(View view) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay);
        // The sound buttons apply this path directly when it is non-empty, so clearing it here
        // stops a file stored earlier from being applied for this video unless a new path is
        // stored during this screen.
        SharedPreUtils.putString(SetVedioWallPaperDownloadTask.SHARE_FILEPATH, "");
        BarUtils.setStatusBar(this);
        // Must run before iniUI, which reads vedio_url and vedio_title.
        iniItent();
        iniUI();
    }

    @Override
    protected void onResume() {
        // mVideoView is assigned in iniUI during onCreate, so this resumes playback whenever the
        // screen comes back to the front.
        if (mVideoView != null) {
            mVideoView.start();
        }
        super.onResume();
    }

    private void iniUI() {
        btn_down = (Button) findViewById(R.id.btn_down);
        // Only the label depends on SplashActivity.istime; the click handler below is the same
        // either way.
        if (SplashActivity.istime) {
            btn_down.setText("下载/设置视频壁纸");
        } else {
            btn_down.setText("下载视频壁纸");
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(vedio_title);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
        // Stays visible until onPrepared or the info listener hides it.
        mProgressbar.setVisibility(View.VISIBLE);
        // Without a URL there is nothing to play, and Down does nothing either.
        if (vedio_url != null) {
            mVideoView.setVideoURI(Uri.parse(vedio_url));
            mVideoView.start();
        }

        // Restarting on completion makes the video loop until the screen closes.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });

        // Tapping the video closes the screen, the same as btnBack.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载提示
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressbar.setVisibility(View.GONE);
            }
        });
        //缓冲提示
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any other info code, such as buffering end or rendering start, hides the
                // spinner; returning true marks the info as handled.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressbar.setVisibility(View.VISIBLE);
                } else {
                    mProgressbar.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // Posted so the resize runs after onCreate returns. Landscape 1920x1080 gives height
        // 1920*9/16 = 1080; portrait 1080x2340 gives width (int)(2340*16/9) = 4160, wider than the
        // screen.
        mVideoView.post(() -> {
            try {
                int videoWidth = getResources().getDisplayMetrics().widthPixels;
                int videoHeight = getResources().getDisplayMetrics().heightPixels;
                //适配高度 16:9
                if (videoWidth > videoHeight) {
                    double num = 9.0 / 16;
                    int videoHeight2 = (int) (videoWidth * num);
                    mVideoView.getLayoutParams().height = videoHeight2;
                } else { //适配宽度 16:9
                    int videoWidth2 = (int) (videoHeight * 16.0 / 9.0);
                    mVideoView.getLayoutParams().width = videoWidth2;
                }
                mVideoView.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        btn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowercasing makes the brand match case-insensitive; the two brands listed get
                // the dialog with the extra note about the live-wallpaper permission.
                if (Build.BRAND.toLowerCase().equals("xiaomi") || Build.BRAND.toLowerCase().equals("redmi")) {
                    DownXiaomi();
                } else {
                    Down();
                }

            }
        });
    }


    private void Down() {

        if (vedio_url == null) {
            return;
        }

        // On API level 29 and below, while the "Permission13Notice" flag is false, a click only
        // shows the permission notice and returns without opening the dialog.
        if (Build.VERSION.SDK_INT <= 29) {
            if (!SharedPreUtils.getBoolean("Permission13Notice")) {
                DownloadManagerUtil.PermissionNotices(this);
                return;
            }
        }
        new AlertDialog.Builder(this).setTitle("设置视频壁纸声音")
                .setPositiveButton("有声", (dialog, which) -> {
                    // The sound choice is written before the wallpaper is applied or the download
                    // starts: 1 for the sound button, 0 for the silent one.
                    SharedPreUtils.putInt("is_silence", 1);
                    final String filePath = SharedPreUtils.getString(SetVedioWallPaperDownloadTask.SHARE_FILEPATH);

                    // A path stored since onCreate cleared it means the file can be applied
                    // directly instead of downloading again.
                    if (null != filePath && !filePath.isEmpty()) {
                        new VideoWallpaper().setToWallPaper(this, filePath);
                    } else {

                        // vedio_url is already non-null here because of the early return, so only
                        // an empty URL reaches the toast branch.
                        if (vedio_url != null && !vedio_url.isEmpty()) {
                            new SetVedioWallPaperDownloadTask(MNVideoPlayActivity.this, false, "", "mp4", vedio_url).execute(vedio_url);

                        } else {
                            TToast.makeText(MNVideoPlayActivity.this, "正在加载中~");
                        }

                    }

                }).setNegativeButton("无声", (dialog, which) -> {
            SharedPreUtils.putInt("is_silence", 0);
            final String filePath = SharedPreUtils.getString(SetVedioWallPaperDownloadTask.SHARE_FILEPATH);

            if (null != filePath && !filePath.isEmpty()) {
                new VideoWallpaper().setToWallPaper(this, filePath);
            } else {
                if (vedio_url != null && !vedio_url.isEmpty()) {
                    new SetVedioWallPaperDownloadTask(MNVideoPlayActivity.this, false, "", "mp4", vedio_url).execute(vedio_url);
                } else {
                    TToast.makeText(MNVideoPlayActivity.this, "正在加载中~");
                }

            }
        }).setNeutralButton("仅下载视频", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves the file into the public Movies directory as mp4 and does not touch
                // is_silence or the stored path.
                DownloadManagerUtil.DownloadManager(MNVideoPlayActivity.this, Environment.DIRECTORY_MOVIES, vedio_url, "mp4");
            }
        }).show();
    }

    /**
     * Same guards and buttons as Down; the dialog only adds a message telling the user to turn on
     * the live-wallpaper service permission by hand if setting fails.
     */
    private void DownXiaomi() {
        if (vedio_url == null) {
            return;
        }
        if (Build.VERSION.SDK_INT <= 29) {
            if (!SharedPreUtils.getBoolean("Permission13Notice")) {
                DownloadManagerUtil.PermissionNotices(this);
                return;
            }
        }
        new AlertDialog.Builder(this).setTitle("设置视频壁纸声音").setMessage("温馨提示:小米/红米部分高版本机型如设置无效 请手动在应用设置页面中权限管理-其他权限-动态壁纸服务开启权限~")
                .setPositiveButton("有声", (dialog, which) -> {
                    SharedPreUtils.putInt("is_silence", 1);
                    final String filePath = SharedPreUtils.getString(SetVedioWallPaperDownloadTask.SHARE_FILEPATH);

                    if (null != filePath && !filePath.isEmpty()) {
                        new VideoWallpaper().setToWallPaper(this, filePath);
                    } else {

                        if (vedio_url != null && !vedio_url.isEmpty()) {
                            new SetVedioWallPaperDownloadTask(MNVideoPlayActivity.this, false, "", "mp4", vedio_url).execute(vedio_url);

                        } else {
                            TToast.makeText(MNVideoPlayActivity.this, "正在加载中~");
                        }

                    }

                }).setNegativeButton("无声", (dialog, which) -> {
            SharedPreUtils.putInt("is_silence", 0);

            final String filePath = SharedPreUtils.getString(SetVedioWallPaperDownloadTask.SHARE_FILEPATH);

            if (null != filePath && !filePath.isEmpty()) {
                new VideoWallpaper().setToWallPaper(this, filePath);
            } else {

                if (vedio_url != null && !vedio_url.isEmpty()) {
                    new SetVedioWallPaperDownloadTask(MNVideoPlayActivity.this, false, "", "mp4", vedio_url).execute(vedio_url);
                } else {
                    TToast.makeText(MNVideoPlayActivity.this, "正在加载中~");
                }

            }
        }).setNeutralButton("仅下载视频", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Like Down, this only downloads and does not set a wallpaper.
                DownloadManagerUtil.DownloadManager(MNVideoPlayActivity.this, Environment.DIRECTORY_MOVIES, vedio_url, "mp4");

            }
        }).show();
    }

    private void iniItent() {
        // A missing extra leaves the field null; a null title makes tv_title show empty text.
        vedio_url = getIntent().getStringExtra("vedio_url");
        vedio_title = getIntent().getStringExtra("vedio_title");
    }


}
