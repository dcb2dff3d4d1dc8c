/*
 * Opens the Meizu collection detail screen with ids for its newest and hottest lists, finds the
 * grid of the page fragment on show, pages it by scrolling to the end, and taps pictures to check
 * the started intent. The static SplashActivity.istime flag chooses the fragment pair: true brings
 * the Nativa fragments, whose pictures open PicActivity, and false the other pair, whose pictures
 * open ImagePagerActivity. The helpers idle the main looper so layout, posted scrolls and loads
 * finish before anything is asserted.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.fragment.MeizuZuiReFragment;
import com.app.tpdd.fragment.MeizuZuiReFragmentNativa;
import com.app.tpdd.fragment.MeizuZuiXinFragment;
import com.app.tpdd.fragment.MeizuZuiXinFragmentNativa;
import com.app.tpdd.pictureview.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MeizuHomeDetailActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    private MeizuHomeDetailActivity open(boolean open, String zxid, String zrid) {
        // The static flags are written before the activity is built so they are already in place
        // while it sets up; isverson is forced to false in both tests.
        SplashActivity.istime = open;
        SplashActivity.isverson = false;
        Intent intent = new Intent().putExtra("mzzxid", zxid).putExtra("mzzrid", zrid);
        return Robolectric.buildActivity(MeizuHomeDetailActivity.class, intent).setup().get();
    }

    /**
     * Matches by exact class, so a subclass of page would not be found, and fails with the page's
     * name when no such fragment is attached.
     */
    private static RecyclerView grid(MeizuHomeDetailActivity detail, Class<? extends Fragment> page) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return f.getView().findViewById(R.id.gride);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /**
     * Waits for exactly count items, then returns the count read afterwards so that the caller's
     * assertEquals reports the real number if the wait ended without reaching it.
     */
    private static int loaded(RecyclerView grid, int count) {
        TestUtil.await(() -> grid.getAdapter().getItemCount() == count);
        return grid.getAdapter().getItemCount();
    }

    /** Scrolls to the last picture and lets the grid settle there, as a fling to the end does. */
    private static void scrollToEnd(RecyclerView grid) {
        // Going back to the top first makes the smooth scroll that follows travel the whole way to
        // the last item.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Five seconds of looper time give the smooth scroll room to finish and the next-page load
        // room to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static Intent tap(RecyclerView grid, int position) {
        // The item is scrolled into place first because findViewHolderForAdapterPosition gives
        // null for a position that is not laid out.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return TestUtil.nextStarted();
    }

    @Test
    public void newestAndHottestPagesListTheCollectionAndOpenPictures() {
        // The two lists get different ids, 33 and 34, so each picture URL shows which list
        // supplied it.
        MeizuHomeDetailActivity detail = open(true, "33", "34");
        RecyclerView newest = grid(detail, MeizuZuiXinFragmentNativa.class);
        assertEquals(30, loaded(newest, 30));
        assertEquals("http://pic.example/meizu/33/1/big.jpg", tap(newest, 0).getStringExtra("picurl"));
        scrollToEnd(newest);
        // The first page holds 30 items, and the scroll to the end adds 5 more, 35 in all.
        assertEquals(35, loaded(newest, 35));

        detail.findViewById(R.id.rb_2).performClick();
        RecyclerView hottest = grid(detail, MeizuZuiReFragmentNativa.class);
        assertEquals(12, loaded(hottest, 12));
        // Position 11 is the twelfth and last item of the hottest list, which is why its URL ends
        // in 12/big.jpg.
        Intent pic = tap(hottest, 11);
        assertEquals(PicActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals("http://pic.example/meizu/34/12/big.jpg", pic.getStringExtra("picurl"));
    }

    @Test
    public void reviewModePagesOpenTheImagePagerOnEveryPicture() {
        // Here both lists get the same id, 33.
        MeizuHomeDetailActivity detail = open(false, "33", "33");
        RecyclerView newest = grid(detail, MeizuZuiXinFragment.class);
        assertEquals(30, loaded(newest, 30));
        scrollToEnd(newest);
        assertEquals(35, loaded(newest, 35));
        Intent pager = tap(newest, 2);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ImagePagerActivity shown = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        // The indicator counts from 1, so tapped position 2 reads "3/35".
        assertEquals("3/35", ((TextView) shown.findViewById(R.id.indicator)).getText().toString());

        // a page the proxy check holds back is asked for again at the next end of the list
        detail.findViewById(R.id.rb_2).performClick();
        RecyclerView hottest = grid(detail, MeizuZuiReFragment.class);
        assertEquals(30, loaded(hottest, 30));
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            scrollToEnd(hottest);
        } finally {
            // The property is cleared in finally, so a failed scroll leaves no proxy setting
            // behind for later tests.
            System.clearProperty("http.proxyHost");
        }
        // With the property gone, this scroll asks for the held-back page again and brings the
        // list to 35.
        scrollToEnd(hottest);
        assertEquals(35, loaded(hottest, 35));
    }
}
