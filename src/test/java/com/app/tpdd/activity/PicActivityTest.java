/*
 * Starts PicActivity through its static StartActivity helper from a plain activity, then checks
 * load progress, the long-press menu and tap-to-close. The menu's three buttons drive share, save
 * and set-as-wallpaper, and each is checked through the started chooser, the public Pictures
 * directory, the latest toast or the shadow WallpaperManager. A second test loads a URL that is
 * not served and checks the message that each action then gives.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PicActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /**
     * Takes the intent that StartActivity fires from a real caller and builds the activity from
     * it, so the extras are exactly what callers send.
     */
    private PicActivity open(String url) {
        android.app.Activity caller = Robolectric.setupActivity(android.app.Activity.class);
        PicActivity.StartActivity(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PicActivity.class, intent).setup().get();
    }

    private AlertDialog longPress(PicActivity pic) {
        // consumed, so the finger's release is not also the tap that closes the picture
        assertTrue(pic.findViewById(R.id.pic_img).performLongClick());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper after the click so that work posted by the button, such as a toast or
     * a follow-up dialog, has run before the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePictureAndSharesSavesAndSetsIt() {
        PicActivity pic = open("http://pic.example/wall/1.jpg");
        View progress = pic.findViewById(R.id.progress);
        // The progress view goes to GONE once loading ends; the text next to it then reads "100%".
        TestUtil.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("100%", ((TextView) pic.findViewById(R.id.progresstext)).getText().toString());

        click(longPress(pic), AlertDialog.BUTTON_NEGATIVE);
        // The negative button shares, and the shared stream URI has to come from the app's
        // FileProvider authority.
        Intent chooser = shadowOf(pic).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.tpdd.fileprovider", stream.getAuthority());

        // After the neutral button saves, the public Pictures directory must hold exactly one
        // file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        click(longPress(pic), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.listFiles().length);

        click(longPress(pic), AlertDialog.BUTTON_POSITIVE);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the confirmation leaves the system wallpaper unset; accepting it on a second
        // long press sets it and shows the success toast.
        click(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(WallpaperManager.getInstance(pic)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        click(longPress(pic), AlertDialog.BUTTON_POSITIVE);
        click(((AlertDialog) ShadowDialog.getLatestDialog()), AlertDialog.BUTTON_POSITIVE);
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(pic)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // A plain tap on the picture finishes the screen.
        pic.findViewById(R.id.pic_img).performClick();
        assertTrue(pic.isFinishing());
    }

    @Test
    public void aFailedLoadLeavesNothingToActOn() {
        // Points at a path that is not served, so the load fails.
        PicActivity pic = open("http://config.example/no/such.jpg");
        TextView percent = pic.findViewById(R.id.progresstext);
        // Once the failed load ends, the percentage text is hidden, and that is the signal waited
        // for here.
        TestUtil.await(() -> percent.getVisibility() == View.GONE);
        assertEquals(View.GONE, percent.getVisibility());
        // The positive (wallpaper) button with no picture loaded shows the retry toast.
        click(longPress(pic), AlertDialog.BUTTON_POSITIVE);
        assertEquals("正在加载资源请稍后重试~", ShadowToast.getTextOfLatestToast());
        // saving without a picture falls back to the download manager
        click(longPress(pic), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("开始下载，完成后请在通知栏查看", ShadowToast.getTextOfLatestToast());
    }
}
