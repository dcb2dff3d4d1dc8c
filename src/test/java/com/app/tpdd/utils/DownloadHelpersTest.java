/*
 * Tests the download helpers and the share and channel utilities from a plain activity that has
 * been granted external storage write permission. The first test saves a picture with
 * DownloadTaskWeb, finds the file through the media-scan broadcast, compares its bytes with what
 * the URL serves and deletes it. It then runs DownloadVedioTask on a URL that is expected to fail.
 */
package com.app.tpdd.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.app.tpdd.TestUtil;
import com.app.tpdd.videowallper.livewallpaper.VideoWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelpersTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.serve();
        activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Resets the shadow toast before waiting, so only a toast shown after this call counts. A
     * toast shown synchronously before the call would be cleared and the wait would not see it.
     */
    private static String nextToast() {
        ShadowToast.reset();
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadsSaveTheUrlsBytesAndAFailureLeavesNothing() throws Exception {
        String url = "http://pic.example/d/1.jpg";
        new DownloadTaskWeb(activity).execute(url);
        assertEquals("图片下载成功请在相册文件夹下中查看", nextToast());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File jpg = new File(scan.getData().getPath());
        // The scan intent's data path is the saved file, which must sit directly in
        // DownloadTaskWeb.VIDEO_DOWNLOAD_FOLDER.
        assertEquals(DownloadTaskWeb.VIDEO_DOWNLOAD_FOLDER, jpg.getParent());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(jpg.toPath()));
        }
        // 各测试共用任务类的下载目录，用完即删
        assertTrue(jpg.delete());

        new DownloadVedioTask(activity, new VideoWallpaper()).execute("http://video.example/v/none.mp4");
        assertEquals("下载失败,请开启存储权限或者网络异常", nextToast());
        // A failed download leaves no .mp4 in the folder and starts no activity. If the folder is
        // missing, listFiles gives null and the test fails.
        assertEquals(0, new File(DownloadVedioTask.VIDEO_DOWNLOAD_FOLDER).listFiles(f -> f.getName().endsWith(".mp4")).length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesTheAppLinkAndGatesByTheManifestChannel() {
        ShareUtil.sharedown(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareUtil.shareText, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("Other", Clients.getmetaData(activity));
        // With the manifest channel Other, the list holding 1 and 10 passes, while 0 through 9 and
        // an empty list do not.
        assertTrue(Clients.isopen(activity, Arrays.asList(1, 10)));
        assertFalse(Clients.isopen(activity, Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)));
        assertFalse(Clients.isopen(activity, Collections.emptyList()));
    }
}
