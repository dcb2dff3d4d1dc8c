/*
 * Drives the home tab of MainActivity1 under Robolectric through its views and its fragment.
 * Before every test, openHome calls TestUtil.serve and sets two static SplashActivity flags, and
 * only then builds and sets up a new MainActivity1, so the activity's creation sees those values.
 * Because the flags are static and outlive a test, they are set again each time. One test taps
 * category tiles and the search view and checks the intent each starts. The other pages the
 * wallpaper grid by bottom refreshes and then opens a picture.
 */
package com.app.tpdd.fragment_xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.tpdd.MainActivity1;
import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.MeizuHomeDetailActivity;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.androidbizhi.activity.AndroidFenleiActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment_XinTest {
    private MainActivity1 main;

    @Before
    public void openHome() throws Exception {
        TestUtil.serve();
        SplashActivity.istime = true;
        SplashActivity.isverson = false;
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
    }

    /**
     * Looks the fragment up on each call, using the tab title string as its tag. findFragmentByTag
     * gives null if no fragment holds that tag, so a caller such as onRefresh would then fail with
     * a NullPointerException.
     */
    private HomeFragment_Xin home() {
        return (HomeFragment_Xin) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home_tab1));
    }

    /**
     * getChildAt counts laid-out children, so position matches the adapter position only while the
     * first item is on screen. The id argument is always 0.
     */
    private static Intent tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return TestUtil.nextStarted();
    }

    @Test
    public void categoryTilesOpenTheCollectionOrAllCategories() {
        GridView tiles = main.findViewById(R.id.gridView);
        assertEquals(10, tiles.getChildCount());
        assertEquals("风景风光", ((TextView) tiles.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("更多分类", ((TextView) tiles.getChildAt(9).findViewById(R.id.text)).getText().toString());

        Intent collection = tap(tiles, 1);
        assertEquals(MeizuHomeDetailActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals("46", collection.getStringExtra("mzzxid"));
        assertEquals("44", collection.getStringExtra("mzzrid"));
        assertEquals(AndroidFenleiActivity.class.getName(), tap(tiles, 9).getComponent().getClassName());

        main.findViewById(R.id.search_view1).performClick();
        assertTrue(TestUtil.nextStarted().getComponent().getClassName().contains("Search"));
    }

    @Test
    public void wallpaperGridPagesToTheEndAndOpensPictures() {
        GridView grid = main.findViewById(R.id.gride);
        // Each bottom refresh adds one page: 30 items at first, 60 after one refresh, then 71, so
        // the last page holds 11.
        TestUtil.await(() -> grid.getCount() == 30);
        assertEquals(30, grid.getCount());
        home().onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestUtil.await(() -> grid.getCount() == 60);
        home().onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestUtil.await(() -> grid.getCount() == 71);
        assertEquals(71, grid.getCount());
        // past the end: an empty page adds nothing and says nothing
        home().onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // getLatestDialog gives null when no dialog was ever shown, so this wait relies on the
        // loading having shown one.
        TestUtil.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(71, grid.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        Intent pic = tap(grid, 0);
        assertEquals(PicActivity.class.getName(), pic.getComponent().getClassName());
        assertTrue(pic.getStringExtra("picurl").matches("http://pic.example/adesk/\\w+/\\d+/wp.jpg"));
    }
}
