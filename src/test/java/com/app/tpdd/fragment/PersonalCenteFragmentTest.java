/*
 * Exercises the personal tab of MainActivity1: pages opening in the web screen, the update row,
 * the camera wallpaper offer, feedback, rating and the ad switch, cache clearing and the mini
 * games grid. personalTab sets the static SplashActivity.istime before building MainActivity1, and
 * the tests show it changing what rows do: with true the update row opens the APK extractor and
 * view_tj opens MyADWebActivity, with false they check for updates and open FaTeiActivity. tap
 * clicks a view, idles the main looper and returns the next activity main started. Tests that
 * replace served files rely on restore to clear StubServer.FILES.
 */
package com.app.tpdd.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.app.mylibrary.caige.music.CaigeActivity;
import com.app.tpdd.MainActivity1;
import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.CameraWallpaper;
import com.app.tpdd.activity.CameraWallpaperActivity;
import com.app.tpdd.activity.FaTeiActivity;
import com.app.tpdd.activity.MyADWebActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.activity.XiaoYouXiActivity;
import com.app.tpdd.apk.ApkActivity;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.utils.htpp.PathInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenteFragmentTest {
    /**
     * Set by personalTab; tap and several tests read main, so personalTab must run first in each
     * test.
     */
    private MainActivity1 main;

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
        // consent and config are the splash's (SplashActivityTest)
        SharedPreUtils.putBoolean("yinsi", true);
    }

    @After
    public void restore() {
        StubServer.FILES.clear();
    }

    /** MainActivity1 on its personal tab, with the splash's verdict istime. */
    private View personalTab(boolean istime) {
        // istime must be set before the activity is built, because the tab reads it while its rows
        // are set up.
        SplashActivity.istime = istime;
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestUtil.tapTab(main, R.string.home_tab5);
        // Clears dialogs opened during startup, so getLatestDialog later returns only dialogs the
        // test itself opened.
        ShadowDialog.reset();
        // Returns the root view of the window, so lookups reach every view in the window and not
        // only the tab.
        return main.findViewById(R.id.view_xx).getRootView();
    }

    private Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        // Idling runs the work posted by the click, such as starting a screen, before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int button) {
        // Presses the dialog button and then idles so the work it posts runs before the caller's
        // assertions.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesOpenInTheWebScreenWithTheirUrl() {
        View tab = personalTab(true);
        // Both the user agreement and the privacy row pass their page to the web screen in the
        // "web" extra.
        assertEquals("https://docs.example/yonghuxieyi.txt", tap(tab, R.id.tx_yhxy).getStringExtra("web"));
        assertEquals("https://docs.example/privacy.txt", tap(tab, R.id.view_xx).getStringExtra("web"));
        Intent survey = tap(tab, R.id.view_tj);
        assertEquals(MyADWebActivity.class.getName(), survey.getComponent().getClassName());
        MyADWebActivity page = Robolectric.buildActivity(MyADWebActivity.class, survey).setup().get();
        assertEquals("https://survey.example/vm/feedback.aspx",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The record number row starts a view intent whose data is the registry page.
        assertEquals("https://beian.miit.gov.cn", tap(tab, R.id.tv_beian).getDataString());
    }

    @Test
    public void updateRowAnswersFromTheReplacement() throws Exception {
        View tab = personalTab(false);
        assertEquals("检查更新", ((TextView) tab.findViewById(R.id.tv_jcgx_apk)).getText().toString());
        tab.findViewById(R.id.view_jcgx).performClick();
        // The dialog appears only after the update data has been fetched.
        TestUtil.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用更新", shadowOf(notice).getTitle().toString());
        assertEquals("1.新增相机壁纸\n2.修复已知问题", shadowOf(notice).getMessage().toString());
        // The positive button starts a view intent whose data is the download url from the update
        // data.
        click(notice, AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals("http://updates.example/apk/tpdd.apk", download.getDataString());

        // the served version is this one's: no dialog, a toast
        StubServer.FILES.put("updates.example/allupdata.json", served().replace("\"135\"", "\"134\"").getBytes(StandardCharsets.UTF_8));
        // The replaced file differs from the served one only in the version, 135 changed to 134;
        // the reset lets assertNull prove this check opened no dialog.
        ShadowDialog.reset();
        tab.findViewById(R.id.view_jcgx).performClick();
        TestUtil.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String served() throws Exception {
        // Reads the file normally served for the update check, so the replacement above keeps
        // every other field.
        return new String(Files.readAllBytes(StubServer.DATA.resolve("updates.example/allupdata.json")), StandardCharsets.UTF_8);
    }

    @Test
    public void extractorListsTheAppsAndCopiesOne() throws Exception {
        // A temp file stands for the installed app's package file; the extracted copy must hold
        // the same bytes.
        File apk = File.createTempFile("game", ".apk");
        Files.write(apk.toPath(), "an installed app".getBytes(StandardCharsets.UTF_8));
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = apk.getPath();
        // Registering the package with the shadow package manager lets the extractor list it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        View tab = personalTab(true);
        assertEquals("APK提取器", ((TextView) tab.findViewById(R.id.tv_jcgx_apk)).getText().toString());
        Intent open = tap(tab, R.id.view_jcgx);
        ApkActivity extractor = Robolectric.buildActivity(ApkActivity.class, open).setup().get();
        ListView list = extractor.findViewById(R.id.listview);
        int row = -1;
        // Searches every row for the test package; row stays -1 if it is missing, which the
        // assertTrue catches.
        for (int i = 0; i < list.getCount(); i++) {
            if (((ApplicationInfo) list.getItemAtPosition(i)).packageName.equals("com.example.game")) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.performItemClick(null, row, row);
        // The expected copy sits in PathInfo's root path, its name repeating the package name on
        // both sides of the underscore.
        File copy = new File(PathInfo.getRootPath(), "com.example.game_com.example.game.apk");
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已提取到 " + copy.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cameraWallpaperIsOffered() {
        View tab = personalTab(true);
        Intent open = tap(tab, R.id.iv_xiangjibizhi);
        // The permission is granted before the screen is built, so it goes straight to offering
        // the live wallpaper and finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraWallpaperActivity offer = Robolectric.buildActivity(CameraWallpaperActivity.class, open).setup().get();
        Intent set = shadowOf(offer).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(offer, CameraWallpaper.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(offer.isFinishing());

        // the wallpaper shows the camera preview while it is visible
        WallpaperService.Engine engine = Robolectric.setupService(CameraWallpaper.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        Camera camera = ReflectionHelpers.getField(engine, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void feedbackHandsOnWhatWasWritten() {
        View tab = personalTab(false);
        Intent open = tap(tab, R.id.view_tj);
        FaTeiActivity form = Robolectric.buildActivity(FaTeiActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.edt_fatie_content)).setText("希望多一些风景壁纸");
        form.findViewById(R.id.btn_fatie_Post).performClick();
        // The next started intent is a chooser whose EXTRA_INTENT holds the send intent with the
        // typed text.
        Intent send = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望多一些风景壁纸", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndCloseAdChangeWhatShows() {
        View tab = personalTab(false);
        // With istime false the rate row is visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_glyx).getVisibility());
        tab.findViewById(R.id.view_glyx).performClick();
        // Accepting the rating dialog opens the market page for the app and sets "cancelad".
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.app.tpdd", market.getDataString());
        assertTrue(SharedPreUtils.getBoolean("cancelad"));

        // The first tap on the ad switch sets "closead" and shows the anniuk icon.
        tab.findViewById(R.id.img_adclose).performClick();
        assertTrue(SharedPreUtils.getBoolean("closead"));
        assertEquals(R.drawable.anniuk, shadowOf(((android.widget.ImageView) tab.findViewById(R.id.img_adclose)).getDrawable()).getCreatedFromResId());
        // with ads open, the interstitial (one chance in interidnum) no longer comes
        SplashActivity.istime = true;
        // interidnum is read from SplashModle as a string; with "closead" set, 2 * every calls
        // never show an interstitial, e.g. every = 5 gives 10 calls that are all false.
        int every = Integer.parseInt(SplashModle.getSplashModle().getInteridnum());
        for (int i = 0; i < 2 * every; i++) {
            assertFalse(TimeControlUtils.LunchNumAD());
        }
        // A second tap clears "closead", after which at least one of every calls must show the
        // interstitial.
        tab.findViewById(R.id.img_adclose).performClick();
        assertFalse(SharedPreUtils.getBoolean("closead"));
        boolean shown = false;
        for (int i = 0; i < every; i++) {
            shown |= TimeControlUtils.LunchNumAD();
        }
        assertTrue(shown);
    }

    @Test
    public void rateWithNoMarketKeepsTheAds() {
        View tab = personalTab(false);
        // checkActivities(true) makes a start fail when no activity resolves the intent, so the
        // market intent cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tab.findViewById(R.id.view_glyx).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("無法打開應用市場", ShadowToast.getTextOfLatestToast());
        // A failed market start leaves "cancelad" false, so the ads stay.
        assertFalse(SharedPreUtils.getBoolean("cancelad"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        View tab = personalTab(true);
        Activity ctx = main;
        // Covers internal and external cache and files folders plus PathInfo's root path.
        File[] dirs = {ctx.getCacheDir(), ctx.getExternalCacheDir(), ctx.getFilesDir(),
                ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(PathInfo.getRootPath())};
        for (File dir : dirs) {
            // Each folder gets sub/old.jpg of 100 bytes, so clearing must remove nested folders,
            // not only files.
            new File(dir, "sub").mkdirs();
            Files.write(new File(dir, "sub/old.jpg").toPath(), new byte[100]);
        }
        tab.findViewById(R.id.view_qchc).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // The one second idle lets the clearing and its toast finish before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除緩存成功,如图片加载不成功请退出关闭后台重新进入应用", ShadowToast.getTextOfLatestToast());
        // (Glide may make its own empty cache folder again meanwhile)
        for (File dir : dirs) {
            assertFalse(dir.getPath(), new File(dir, "sub").exists());
        }
    }

    @Test
    public void miniGamesGridOpensItsPagesAndTheSongGame() {
        View tab = personalTab(true);
        // With istime true the mini games entry is visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_fragment_mine_notice_center).getVisibility());
        Intent open = tap(tab, R.id.tv_fragment_mine_notice_center);
        XiaoYouXiActivity games = Robolectric.buildActivity(XiaoYouXiActivity.class, open).setup().get();
        GridView grid = games.findViewById(R.id.gride);
        assertEquals(23, grid.getCount());
        // Position 2 opens the web screen with its page in the "web" extra, and position 0 starts
        // the song game CaigeActivity.
        grid.performItemClick(null, 2, 2);
        Intent page = shadowOf(games).getNextStartedActivity();
        assertEquals(MyADWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://zgxq.sygjx.com/", page.getStringExtra("web"));
        grid.performItemClick(null, 0, 0);
        assertEquals(CaigeActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
    }
}
