/*
 * Tests MNVideoPlayActivity, opened with vedio_url and vedio_title extras, and the VideoWallpaper
 * service it sets. choose taps the download button, presses one button of the androidx dialog that
 * shows, and idles the main looper so posted work runs before the checks. The first test's three
 * choices must run in order. The positive one downloads the video and asks the system to set
 * VideoWallpaper, the negative one reuses that file, and the neutral one goes to DownloadManager.
 * Other tests cover a missing video, the notice on SDK 29, and the wallpaper engine's player.
 */
package com.app.tpdd.videowallper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.videowallper.activity.MNVideoPlayActivity;
import com.app.tpdd.videowallper.livewallpaper.VideoWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MNVideoPlayActivityTest {
    private static final String URL = "http://video.example/v/1.mp4";

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    private static MNVideoPlayActivity open() {
        Intent intent = new Intent().putExtra("vedio_url", URL).putExtra("vedio_title", "星空");
        return Robolectric.buildActivity(MNVideoPlayActivity.class, intent).setup().get();
    }

    /**
     * The cast needs the latest dialog to be the androidx AlertDialog. On SDK 29 a platform notice
     * comes first (see upToAndroid10TheStorageNoticeComesOnceFirst).
     */
    private static void choose(MNVideoPlayActivity video, int button) {
        video.findViewById(R.id.btn_down).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheVideoAndSetsOrDownloadsIt() throws Exception {
        // Permission is granted before the activity opens. The SDK 29 test does not grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MNVideoPlayActivity video = open();
        assertEquals("星空", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(URL, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        View spinner = video.findViewById(R.id.progressbar);
        // Reporting preparation through the captured listener, here with a null player, hides the
        // progress spinner.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, spinner.getVisibility());

        // 有声：下载后请系统设置动态壁纸
        choose(video, AlertDialog.BUTTON_POSITIVE);
        Intent set = TestUtil.nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        ComponentName service = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaper.class.getName(), service.getClassName());
        // The positive choice stores 1 under is_silence and stores the downloaded file's path
        // under VideoWallpaper.VIDEO_PATH. That file's bytes equal those served from stubs/data
        // for URL.
        assertEquals(1, SharedPreUtils.getInt("is_silence"));
        File file = new File(SharedPreUtils.getString(VideoWallpaper.VIDEO_PATH));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/video.example/v/1.mp4")), Files.readAllBytes(file.toPath()));

        // 无声：已下载的文件直接再设，不再下载
        choose(video, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(video).getNextStartedActivity().getAction());
        assertEquals(0, SharedPreUtils.getInt("is_silence"));
        // The path is unchanged, so the negative choice set the same file again. Deleting it
        // afterwards leaves nothing behind for later tests.
        assertEquals(file.getPath(), SharedPreUtils.getString(VideoWallpaper.VIDEO_PATH));
        assertTrue(file.delete());

        // 仅下载视频：交给系统下载管理器存入 Movies
        choose(video, AlertDialog.BUTTON_NEUTRAL);
        // Request 0 is the first one enqueued with the shadow DownloadManager. Its destination
        // must lie in a Movies directory.
        DownloadManager.Request request = shadowOf(video.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(URL, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().contains("/" + Environment.DIRECTORY_MOVIES + "/"));
    }

    @Test
    public void withoutAVideoTheScreenOpensAndOffersNothing() {
        MNVideoPlayActivity video = Robolectric.buildActivity(MNVideoPlayActivity.class, new Intent()).setup().get();
        video.findViewById(R.id.btn_down).performClick();
        // With no extras, the download button opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upToAndroid10TheStorageNoticeComesOnceFirst() {
        MNVideoPlayActivity video = open();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so the original value is kept and restored in finally to stop
        // the change from reaching later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            video.findViewById(R.id.btn_down).performClick();
            android.app.AlertDialog notice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Accepting the notice requests write storage permission. The second tap on the button
            // then shows the androidx dialog, so the notice appears only once.
            notice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(video).getLastRequestedPermission().requestedPermissions);
            video.findViewById(R.id.btn_down).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theWallpaperPlaysTheChosenFileLoopingWithTheStoredSound() {
        String path = Environment.getExternalStorageDirectory() + "/1.mp4";
        // MediaInfo gives the path a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // The listener keeps only the latest player, so created[0] belongs to the engine built in
        // the current loop pass.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        VideoWallpaper wallpaper = Robolectric.setupService(VideoWallpaper.class);
        SharedPreUtils.putString(VideoWallpaper.VIDEO_PATH, path);
        for (int sound = 0; sound <= 1; sound++) {
            SharedPreUtils.putInt("is_silence", sound);
            WallpaperService.Engine engine = wallpaper.onCreateEngine();
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
            assertTrue(created[0].isLooping());
            // The stored is_silence value becomes the left volume: 0 gives 0 and 1 gives 1. In
            // both cases the player must be started and looping.
            assertEquals(sound, shadowOf(created[0]).getLeftVolume(), 0);
            engine.onVisibilityChanged(false);
            // Hiding the wallpaper pauses the player.
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(created[0]).getState());
        }
    }
}
