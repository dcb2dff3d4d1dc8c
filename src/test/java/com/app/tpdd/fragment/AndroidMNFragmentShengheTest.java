/*
 * Follows the album tab from its topic list to an album's wallpapers and on to the picture pager.
 * A topic tap starts AndroidMNDetailActivity with the album's ID, which shows 30 wallpapers and
 * loads one more page when its ScrollView reaches the bottom. Tapping the last wallpaper opens
 * ImagePagerActivity, and pagerUrl reads the url of its page on screen; MeizuSouyeFragmentTest
 * reuses pagerUrl.
 */
package com.app.tpdd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.androidbizhi.activity.AndroidMNDetailActivity;
import com.app.tpdd.pictureview.ImageDetailFragment;
import com.app.tpdd.pictureview.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AndroidMNFragmentShengheTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /** The url of the pager's page on screen. */
    static String pagerUrl(ImagePagerActivity pager) {
        // The pager keeps neighbouring pages created, so only the resumed ImageDetailFragment is
        // the one on screen; its url comes from its arguments.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment && page.isResumed()) {
                return page.requireArguments().getString("url");
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void anAlbumPagesItsWallpapersAndOpensThemInThePager() {
        View tab = MeizuSouyeFragmentTest.openTab(R.string.home_tab3);
        ListView topics = tab.findViewById(R.id.gride);
        assertEquals(23, topics.getAdapter().getCount());
        // The view passed is null, so this only works while the click listener uses the position
        // alone.
        topics.performItemClick(null, 0, 0);
        Intent open = TestUtil.nextStarted();
        assertEquals(AndroidMNDetailActivity.class.getName(), open.getComponent().getClassName());
        // The album id is read back from the intent, so the final url check doesn't depend on
        // which topic is first in the served data.
        String album = open.getStringExtra("ID");

        AndroidMNDetailActivity detail = Robolectric.buildActivity(AndroidMNDetailActivity.class, open).setup().get();
        GridView wallpapers = detail.findViewById(R.id.gride);
        TestUtil.await(() -> wallpapers.getAdapter().getCount() > 0);
        assertEquals(30, wallpapers.getAdapter().getCount());

        ScrollView scroll = detail.findViewById(R.id.scrollviewext);
        // Idling first gives the ScrollView's child a laid-out height to scroll to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling by the child's full height reaches the bottom, which triggers the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        TestUtil.await(() -> wallpapers.getAdapter().getCount() > 30);
        int total = wallpapers.getAdapter().getCount();
        assertTrue(total > 30 && total < 60);

        wallpapers.performItemClick(null, total - 1, 0);
        Intent pager = TestUtil.nextStarted();
        ImagePagerActivity shown = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        // The url is built from the album id and the tapped index, e.g. a total of 40 gives
        // ".../39.jpg".
        assertEquals("http://pic.example/adesk/album/" + album + "/" + (total - 1) + ".jpg", pagerUrl(shown));
    }
}
