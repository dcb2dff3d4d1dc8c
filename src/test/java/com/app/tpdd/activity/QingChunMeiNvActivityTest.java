/*
 * Opens the category screen, finds the category page that is resumed inside the nested fragment
 * managers, and checks its album grid, pull-up paging and the album screen it opens. Album titles
 * carry a page number, so the test reads it from the first album and derives from it the title and
 * picture URL prefix expected for the album at position 5.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.androidbizhi.fragment.MnZiliaoFragmentItem;
import com.google.android.material.tabs.TabLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QingChunMeiNvActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /**
     * Idles first so the pager's child fragments are attached, then takes the resumed
     * MnZiliaoFragmentItem as the page on screen.
     */
    private static MnZiliaoFragmentItem shownCategory(QingChunMeiNvActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                if (page instanceof MnZiliaoFragmentItem && page.isResumed()) {
                    return (MnZiliaoFragmentItem) page;
                }
            }
        }
        throw new AssertionError("no category on screen");
    }

    @Test
    public void aCategoryPagesItsAlbumsAndAnAlbumShowsItsPictures() {
        QingChunMeiNvActivity activity = Robolectric.buildActivity(QingChunMeiNvActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName("com.app.tpdd", QingChunMeiNvActivity.class.getName())).setup().get();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabs_ziLiao)).getTabCount());
        MnZiliaoFragmentItem category = shownCategory(activity);
        GridView albums = category.requireView().findViewById(R.id.gridview);
        TestUtil.await(() -> albums.getAdapter().getCount() > 0);
        assertEquals(4, albums.getAdapter().getCount());

        // Calls the refresh callback with BOTTOM directly, standing in for a pull-up, which adds a
        // second page of four albums.
        category.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestUtil.await(() -> albums.getAdapter().getCount() > 4);
        assertEquals(8, albums.getAdapter().getCount());
        albums.performItemClick(null, 0, 0);
        String firstPage = TestUtil.nextStarted().getStringExtra("title");
        albums.performItemClick(null, 5, 0);
        Intent album = TestUtil.nextStarted();
        assertEquals(MeinvPicDetailActivity.class.getName(), album.getComponent().getClassName());
        // The first album's title ends in " <page>-0", and the regex keeps that number; for
        // example "清纯 3-0" gives 3, and position 5, the second album of the next page, is then
        // expected as "清纯 4-1".
        int page = Integer.parseInt(firstPage.replaceAll(".* (\\d+)-0", "$1"));
        assertEquals("清纯 " + (page + 1) + "-1", album.getStringExtra("title"));

        MeinvPicDetailActivity pictures = Robolectric.buildActivity(MeinvPicDetailActivity.class, album).setup().get();
        assertEquals(album.getStringExtra("title"), ((TextView) pictures.findViewById(R.id.tool_bar_title)).getText().toString());
        GridView grid = pictures.findViewById(R.id.gride);
        TestUtil.await(() -> grid.getAdapter().getCount() > 0);
        // The album screen lists four pictures, and the first one's URL has to sit under that
        // album's path.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent picture = TestUtil.nextStarted();
        assertEquals(PicActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("picurl").startsWith("http://pic.example/meinv/qingchun_" + (page + 1) + "-1/"));
    }
}
