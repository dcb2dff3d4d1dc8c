/*
 * Tests the two picture pagers, ImagePagerActivity and ImagePagerActivity1, which are started
 * through their static startActivity helpers with a PictureConfig over three URLs. open lets the
 * helper start from a plain caller activity, checks that the captured intent names the expected
 * class, and builds that class from it. currentImage idles the main looper and then takes the
 * image from the resumed page fragment. The tests cover the starting position and its indicator, a
 * position past the end of the list, the long-press save menu and its download, and that a tap
 * closes the second pager.
 */
package com.app.tpdd.pictureview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.utils.DownloadTaskWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
    private static final ArrayList<String> URLS = new ArrayList<>(Arrays.asList(
            "http://pic.example/p/1.jpg", "http://pic.example/p/2.jpg", "http://pic.example/p/3.jpg"));

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /**
     * Returns the builder unbuilt so a test can still change the position, needDownload or list
     * data before build().
     */
    private static PictureConfig.Builder config(int position) {
        return new PictureConfig.Builder().setListData(URLS).setPosition(position).setDownloadPath("美图搜搜")
                .setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.empty);
    }

    private static <T extends Activity> T open(Class<T> pager, PictureConfig config, boolean sougou) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        if (sougou) {
            ImagePagerActivity1.startActivity(caller, config);
        } else {
            ImagePagerActivity.startActivity(caller, config);
        }
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(pager.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(pager, intent).setup().get();
    }

    private static ImageView currentImage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast limits this helper to pagers whose context is an ImagePagerActivity. The first
        // resumed fragment is taken as the page on screen, and if none is resumed the test fails.
        for (androidx.fragment.app.Fragment page : ((ImagePagerActivity) pager.getContext()).getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return page.requireView().findViewById(R.id.image);
            }
        }
        throw new AssertionError("no current page");
    }

    /**
     * Between down and up, the main looper is idled past the long-press timeout plus 200 ms, so
     * the view's long-press callback has run before the up event.
     */
    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void swipesFromTheGivenPositionAndSavesOnLongPress() {
        ImagePagerActivity activity = open(ImagePagerActivity.class, config(1).build(), false);
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView indicator = activity.findViewById(R.id.indicator);
        // Position 1 of three URLs shows as 2/3 on the indicator.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        ImageView second = currentImage(pager);
        TestUtil.await(() -> second.getDrawable() != null);
        assertTrue(second.getDrawable() != null);

        pager.setCurrentItem(2);
        TestUtil.await(() -> false);
        assertEquals("3/3", indicator.getText().toString());
        longPress(currentImage(pager));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片下载成功请在相册文件夹下中查看", ShadowToast.getTextOfLatestToast());
        // Expects exactly one .jpg in the shared download folder, so it relies on no earlier test
        // leaving one there. listFiles gives null if the folder does not exist.
        assertEquals(1, new File(DownloadTaskWeb.VIDEO_DOWNLOAD_FOLDER).listFiles(f -> f.getName().endsWith(".jpg")).length);
    }

    @Test
    public void positionIsHeldWithinTheListAndDownloadNeedsToBeAsked() {
        ImagePagerActivity activity = open(ImagePagerActivity.class, config(7).needDownload(false).build(), false);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Position 7 with three URLs lands on the last index, 2, shown as 3/3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());
        longPress(currentImage(pager));
        // Passes if no dialog exists at all or the latest one is not showing. With
        // needDownload(false), a long press offers no menu.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sougouPagerShowsEachPicturesPage() {
        ArrayList<String> pages = new ArrayList<>(Arrays.asList("http://a.example/1", "http://b.example/2", "http://c.example/3"));
        ImagePagerActivity1 activity = open(ImagePagerActivity1.class, config(0).setListData(URLS, pages).build(), true);
        // The second list gives each picture's page URL, shown after the count and two spaces.
        assertEquals("1/3  http://a.example/1", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        currentImage(pager).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        currentImage(pager).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Down and up at the same point make one tap. The looper then runs past the double-tap
        // timeout before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertTrue(activity.isFinishing());
    }
}
