/*
 * Checks the home tab of MainActivity1: the counts of its four grids, a picture opening the pager
 * on it, and each entry, button and menu item starting its screen. openTab builds MainActivity1,
 * selects a tab by its label and returns that tab's view; other test classes use it as their
 * starting point. started runs a tap and returns the class of the screen it started.
 */
package com.app.tpdd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.app.tpdd.MainActivity1;
import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.MeiZuZhuanTiActivityAD;
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.androidbizhi.activity.AndroidDouTuActivity;
import com.app.tpdd.androidbizhi.activity.AndroidFenleiActivity;
import com.app.tpdd.pictureview.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeizuSouyeFragmentTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /** MainActivity1 on the tab named by label, and that tab's view. */
    public static View openTab(int label) {
        // setupActivity takes the activity through its full startup before the tab is selected.
        return TestUtil.tapTab(Robolectric.setupActivity(MainActivity1.class), label);
    }

    /**
     * Each call consumes one started intent, so the taps must be checked in the order they start
     * screens.
     */
    private static String started(Runnable tap) {
        tap.run();
        return TestUtil.nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsTheHomeGridsAndTheStarrySkyPicturesInThePager() {
        View tab = openTab(R.string.home_tab2);
        GridView banners = tab.findViewById(R.id.gride1);
        GridView entries = tab.findViewById(R.id.gride2);
        GridView sky = tab.findViewById(R.id.gride3);
        // The banner and entry grids are counted without waiting, while the starry sky grid below
        // waits for its data to arrive.
        assertEquals(4, banners.getAdapter().getCount());
        assertEquals(3, entries.getAdapter().getCount());
        TestUtil.await(() -> sky.getAdapter().getCount() > 0);
        assertEquals(30, sky.getAdapter().getCount());
        // gride4 is counted right after gride3 loads, with no wait of its own.
        assertEquals(30, ((GridView) tab.findViewById(R.id.gride4)).getAdapter().getCount());

        sky.performItemClick(null, 2, 0);
        Intent pager = TestUtil.nextStarted();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ImagePagerActivity shown = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        // The category segment of the url is percent-encoded and the file name is the tapped
        // position, 2.
        assertEquals("http://pic.example/meizu/%E6%98%9F%E7%A9%BA/2.jpg", AndroidMNFragmentShengheTest.pagerUrl(shown));
    }

    @Test
    public void opensItsScreens() {
        View tab = openTab(R.string.home_tab2);
        GridView entries = tab.findViewById(R.id.gride2);
        // Entry 1 starts the category screen.
        assertEquals(AndroidFenleiActivity.class.getName(), started(() -> entries.performItemClick(null, 1, 0)));
        entries.performItemClick(null, 0, 0);
        // Entry 0's intent is used to build the topic screen and count its 23 topics.
        MeiZuZhuanTiActivityAD topics = Robolectric.buildActivity(MeiZuZhuanTiActivityAD.class, TestUtil.nextStarted()).setup().get();
        assertEquals(23, ((ListView) topics.findViewById(R.id.gride)).getAdapter().getCount());
        assertEquals(MeiZuZhuanTiActivityAD.class.getName(), started(() -> entries.performItemClick(null, 2, 0)));
        assertEquals(SearchMeizuActivity.class.getName(), started(() -> tab.findViewById(R.id.fab).performClick()));
        assertEquals(AndroidDouTuActivity.class.getName(), started(() -> tab.findViewById(R.id.app_bar).performClick()));
        Menu menu = ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu();
        // The settings menu item starts a share chooser, and the test checks the wrapped intent's
        // text for a link.
        menu.performIdentifierAction(R.id.action_settings, 0);
        Intent chooser = TestUtil.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("http://"));
    }
}
