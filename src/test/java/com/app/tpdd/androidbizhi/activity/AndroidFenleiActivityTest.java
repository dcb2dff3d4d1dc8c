/*
 * Checks the category screen: its grid of four categories, opening one into AndroidSecondActivity
 * with a newest and a hottest page, the hidden category that opens nothing, and the toast when the
 * category request fails. serve fixes the static SplashActivity flags before each test, and
 * restore clears any failing path a test added. The helpers work in order: cell finds a category
 * cell by its label, page finds a page's grid once it holds an exact count, and tap clicks an item
 * and returns the picture url it starts with.
 */
package com.app.tpdd.androidbizhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.androidbizhi.fragment.AndroidZRFragmentNative;
import com.app.tpdd.androidbizhi.fragment.AndroidZXFragmentNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidFenleiActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
        // These flags are static and survive between tests, so each test sets them to the same
        // values before any screen is built.
        SplashActivity.istime = true;
        SplashActivity.isverson = false;
    }

    @After
    public void restore() {
        // Removes the failing categories path so later tests get normal data.
        StubServer.FILES.clear();
    }

    /**
     * Searches only the cells currently laid out as grid children, comparing each cell's label
     * text; throws when no cell carries name.
     */
    private static int cell(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.list)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Matches the fragment's exact class, not a subclass, and waits until its grid holds exactly
     * count items; the fragment's view must already exist.
     */
    private static RecyclerView page(AndroidSecondActivity second, Class<? extends Fragment> page, int count) {
        for (Fragment f : second.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                RecyclerView grid = f.getView().findViewById(R.id.gride);
                TestUtil.await(() -> grid.getAdapter().getItemCount() == count);
                return grid;
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /**
     * Consumes the next started intent, so each call must follow exactly one click that starts a
     * screen.
     */
    private static String tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return TestUtil.nextStarted().getStringExtra("picurl");
    }

    @Test
    public void aCategoryOpensItsNewestAndHottestPages() {
        AndroidFenleiActivity fenlei = Robolectric.buildActivity(AndroidFenleiActivity.class).setup().get();
        GridView grid = fenlei.findViewById(R.id.grideview);
        // Waiting for four laid-out children ensures cell can find labels by child index.
        TestUtil.await(() -> grid.getChildCount() == 4);
        int scenery = cell(grid, "风景");
        grid.performItemClick(grid.getChildAt(scenery), scenery, 0);
        Intent intent = TestUtil.nextStarted();
        assertEquals(AndroidSecondActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen category reaches the second screen as its "toyxiangid" extra.
        assertEquals("fengjing", intent.getStringExtra("toyxiangid"));

        AndroidSecondActivity second = Robolectric.buildActivity(AndroidSecondActivity.class, intent).setup().get();
        RecyclerView newest = page(second, AndroidZXFragmentNative.class, 30);
        // The newest page lists the category's highest number first, so position 0 carries 35.
        assertEquals("http://pic.example/adesk/fengjing/35/wp.jpg", tap(newest, 0));
        newest.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Scrolling to item 29 loads the next page, and the wait for 35 means it adds exactly 5
        // items.
        page(second, AndroidZXFragmentNative.class, 35);
        assertEquals(35, newest.getAdapter().getItemCount());

        // The rb_2 button switches the second screen to its hottest page.
        second.findViewById(R.id.rb_2).performClick();
        RecyclerView hottest = page(second, AndroidZRFragmentNative.class, 30);
        // the most viewed: 37 * n % 101 is highest at n = 30
        assertEquals("http://pic.example/adesk/fengjing/30/wp.jpg", tap(hottest, 0));
    }

    @Test
    public void theBeautyCategoryIsHiddenAndOpensNothing() {
        AndroidFenleiActivity fenlei = Robolectric.buildActivity(AndroidFenleiActivity.class).setup().get();
        GridView grid = fenlei.findViewById(R.id.grideview);
        TestUtil.await(() -> grid.getChildCount() == 4);
        // Stays -1 unless some cell has its label hidden; the last hidden cell found wins.
        int beauty = -1;
        for (int i = 0; i < 4; i++) {
            if (grid.getChildAt(i).findViewById(R.id.list).getVisibility() == View.GONE) {
                beauty = i;
            }
        }
        // The hidden category hides its image as well as its label.
        assertEquals(View.GONE, grid.getChildAt(beauty).findViewById(R.id.imageView8).getVisibility());
        grid.performItemClick(grid.getChildAt(beauty), beauty, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no activity start has been recorded, so the click on the hidden category
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedCategoryRequestSaysSo() {
        // Maps the categories path to null so that request fails.
        StubServer.FILES.put("service.picasso.adesk.com/categories.txt", null);
        AndroidFenleiActivity fenlei = Robolectric.buildActivity(AndroidFenleiActivity.class).setup().get();
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无数据,服务器异常", ShadowToast.getTextOfLatestToast());
        // On failure the loading dialog is no longer showing; this expects some dialog to have
        // been opened during setup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // getCount on the grid itself is zero, so no categories were bound.
        assertEquals(0, ((GridView) fenlei.findViewById(R.id.grideview)).getCount());
    }
}
