/*
 * Opens the avatar category screen from the home tab and checks its tabs, its paged avatar grid
 * and what a tap starts. grid idles the main looper, finds the resumed androidTXFragment, which is
 * the page on screen, and waits for its first page of items. Scrolling to the end of the grid
 * loads one more page, and tapping an item starts PicActivity with the picture url.
 */
package com.app.tpdd.androidbizhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.androidbizhi.fragment.androidTXFragment;
import com.app.tpdd.fragment.MeizuSouyeFragmentTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AndroidDouTuActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /** The avatar grid of the category page on screen, once its first page is in. */
    private static RecyclerView grid(AndroidDouTuActivity activity) {
        // Idling lets the pager create and resume the current page before the search, so isResumed
        // picks out that page only.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof androidTXFragment && page.isResumed()) {
                RecyclerView grid = page.requireView().findViewById(R.id.gride);
                TestUtil.await(() -> grid.getAdapter().getItemCount() > 0);
                return grid;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void eachCategoryListsItsAvatarsAndLoadsMoreAtTheEnd() {
        // The intent started by the home tab's app bar is reused to build the screen, so it
        // carries whatever extras the home tab sets.
        MeizuSouyeFragmentTest.openTab(R.string.home_tab2).findViewById(R.id.app_bar).performClick();
        Intent open = TestUtil.nextStarted();
        AndroidDouTuActivity activity = Robolectric.buildActivity(AndroidDouTuActivity.class, open).setup().get();
        // 13 tabs, so the last page is index 12, which the end of the test selects.
        assertEquals(13, ((TabLayout) activity.findViewById(R.id.tabs_ziLiao)).getTabCount());

        RecyclerView first = grid(activity);
        assertEquals(30, first.getAdapter().getItemCount());
        // Scrolling to position 29, the last of the first 30 items, triggers loading the next
        // page; the 2 second idle lets the scroll settle.
        first.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestUtil.await(() -> first.getAdapter().getItemCount() > 30);
        int total = first.getAdapter().getItemCount();
        // The next page adds fewer than 30 items, so the total lies strictly between 30 and 60.
        assertTrue(total > 30 && total < 60);

        // The last item must be laid out first, since findViewHolderForAdapterPosition gives null
        // for a position that is not bound.
        first.scrollToPosition(total - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        first.findViewHolderForAdapterPosition(total - 1).itemView.performClick();
        Intent picture = TestUtil.nextStarted();
        assertEquals(PicActivity.class.getName(), picture.getComponent().getClassName());
        // The picture url ends with the item's index, e.g. a total of 45 gives "/44.jpg".
        assertTrue(picture.getStringExtra("picurl").endsWith("/" + (total - 1) + ".jpg"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(12);
        // After switching to the last tab, grid returns that page's grid because it is now the
        // resumed one.
        RecyclerView last = grid(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        last.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first picture of the last category has that category's id in its url.
        assertTrue(TestUtil.nextStarted().getStringExtra("picurl").contains("/55f908c969401b22dc660045/"));
    }
}
