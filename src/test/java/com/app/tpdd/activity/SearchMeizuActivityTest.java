/*
 * Exercises the search screen across its sources: each test chooses a source in the radio group,
 * types a keyword, taps the search view and then reads the fragment placed in the container.
 * RecyclerView sources go through shared helpers that wait for counts, scroll to the end to fetch
 * the next page and tap an item to capture the started intent; the GridView and ListView sources
 * are paged through their refresh callback instead. Failing paths are produced by swapping a
 * fragment's private URL field, setting http.proxyHost, or synchronizing on StubServer.FILES while
 * the screen scrolls or searches again.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.androidbizhi.activity.AndroidSearch360HPDetailActivity;
import com.app.tpdd.pictureview.ImagePagerActivity1;
import com.app.tpdd.utils.DownloadGuolvData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMeizuActivityTest {
    // 来源下标，同 SearchMeizuActivity 的来源表
    private static final int MEIZU = 0, BZ360 = 1, SO360 = 2, HUABAN = 3, SOUGOU = 4, RING = 5, RINGPIC = 6, WEB = 7;
    /**
     * Path segment that the expected picture URLs contain for searches on 风景.
     */
    private static final String FENGJING = "%E9%A3%8E%E6%99%AF";

    private SearchMeizuActivity activity;

    @Before
    public void open() throws Exception {
        TestUtil.serve();
        // A fresh activity per test, built after serving starts, so the container starts out
        // empty.
        activity = Robolectric.buildActivity(SearchMeizuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchMeizuActivity.class)).setup().get();
    }

    /** Chooses the source, types the keyword and taps 搜索, as the user does. */
    private Fragment search(int source, String word) {
        RadioGroup sources = activity.findViewById(R.id.radiogroup);
        sources.getChildAt(source).performClick();
        ((EditText) activity.findViewById(R.id.editText)).setText(word);
        activity.findViewById(R.id.tv_share).performClick();
        // Idles so the fragment transaction commits before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int count(Fragment fragment) {
        // Assumes the fragment's list is a RecyclerView with id list; the GridView and ListView
        // sources are read directly in their own tests.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment.requireView().findViewById(R.id.list)).getAdapter();
        return adapter.getItemCount();
    }

    /**
     * Waits for at least n items and returns the real count, so the caller's equality check also
     * catches a count that overshoots n.
     */
    private static int awaitCount(Fragment fragment, int n) {
        TestUtil.await(() -> count(fragment) >= n);
        return count(fragment);
    }

    /** Scrolls the grid to its last item and lets it come to rest there. */
    private static void scrollToEnd(Fragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idles 50 ms at a time until the scroll is idle, giving up after 100 rounds (5 seconds)
        // so a scroll that never settles cannot hang the test.
        int i = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (++i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void tap(Fragment fragment, int position) {
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        // The item is scrolled into place first because findViewHolderForAdapterPosition gives
        // null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Takes the next started intent, requires it to target PicActivity and returns its picture
     * URL.
     */
    private static String openedPicture() {
        Intent intent = TestUtil.nextStarted();
        assertEquals(PicActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("picurl");
    }

    /** Searches, checks the first page, scrolls to the end for the next one and taps an item. */
    private String pageAndOpen(int source, String word, int first, int both, int position) {
        // For example, the ring-picture test passes 30 for the first page, 60 after the next one
        // and taps position 59, the last item.
        Fragment fragment = search(source, word);
        assertEquals(first, awaitCount(fragment, first));
        scrollToEnd(fragment);
        assertEquals(both, awaitCount(fragment, both));
        tap(fragment, position);
        return openedPicture();
    }

    private static void pullUp(Fragment fragment) {
        ((SwipyRefreshLayout.OnRefreshListener) fragment).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
    }

    @Test
    public void meizuWallpapersPageOnScrollAndOpenTheBigPicture() {
        Fragment meizu = search(MEIZU, "风景");
        assertEquals(30, awaitCount(meizu, 30));
        // a page that fails is asked for again at the next end of the list
        String url = ReflectionHelpers.getField(meizu, "url");
        // A URL that nothing answers makes the next page fail with the toast awaited below.
        ReflectionHelpers.setField(meizu, "url", "http://localhost/none?q=");
        scrollToEnd(meizu);
        TestUtil.await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        ReflectionHelpers.setField(meizu, "url", url);
        scrollToEnd(meizu);
        // After the field is restored, the same end-of-list scroll brings 30 more, 60 in all.
        assertEquals(60, awaitCount(meizu, 60));
        tap(meizu, 31);
        // Position 31 is in the second page and opens picture 31.
        assertEquals("http://pic.example/meizu/" + FENGJING + "/31.jpg", openedPicture());
    }

    @Test
    public void wallpapers360PageOnPullUpAlsoInTheirOwnScreen() {
        Fragment bz = search(BZ360, "风景");
        // This source shows a GridView with id gride, so counts come from getCount and not from
        // the RecyclerView helper.
        GridView grid = bz.requireView().findViewById(R.id.gride);
        // The first page holds 99 items, and a pull-up brings the grid to 120.
        TestUtil.await(() -> grid.getCount() == 99);
        pullUp(bz);
        TestUtil.await(() -> grid.getCount() > 99);
        assertEquals(120, grid.getCount());
        // Position 100 lies in the page added by the pull-up.
        grid.performItemClick(null, 100, 100);
        assertEquals("http://pic.example/360bz/" + FENGJING + "/100.jpg", openedPicture());

        // The same source's standalone screen, started with no extras, also loads a first page of
        // 99.
        AndroidSearch360HPDetailActivity own = Robolectric.setupActivity(AndroidSearch360HPDetailActivity.class);
        GridView ownGrid = own.findViewById(R.id.gride);
        TestUtil.await(() -> ownGrid.getCount() == 99);
        assertEquals(99, ownGrid.getCount());
    }

    @Test
    public void soImagesPageOnScrollAndOpenThePicture() {
        Fragment so = search(SO360, "动漫");
        assertEquals(30, awaitCount(so, 30));
        // a page the proxy check holds back is asked for again at the next end of the list
        System.setProperty("http.proxyHost", "10.0.0.1");
        try {
            scrollToEnd(so);
        } finally {
            System.clearProperty("http.proxyHost");
        }
        scrollToEnd(so);
        // With the property gone, the next end of the list brings the next page: 30 become 40.
        assertEquals(40, awaitCount(so, 40));
        tap(so, 35);
        assertEquals("http://pic.example/so/%E5%8A%A8%E6%BC%AB/35.jpg", openedPicture());
    }

    @Test
    public void huabanPinsLoadTheNextPageOnScroll() {
        Fragment huaban = search(HUABAN, "风景");
        // Huaban pages hold 36 pins.
        assertEquals(36, awaitCount(huaban, 36));
        // reaching the end again while the next page is on its way asks for no other page
        synchronized (StubServer.FILES) {
            // Both scrolls reach the end while the lock is held.
            scrollToEnd(huaban);
            scrollToEnd(huaban);
        }
        // Once the held request completes, the list must hold exactly two pages, 72; a second page
        // request on the repeated scroll would push it past that.
        TestUtil.awaitRequests();
        assertEquals(72, count(huaban));
        tap(huaban, 40);
        // Tapped position 40 gives the pin URL ending in the keyword and "-40".
        assertEquals("http://img.hb.aicdn.com/" + FENGJING + "-40", openedPicture());
    }

    @Test
    public void sougouPicturesOpenInThePagerWithTheirPages() {
        Fragment sougou = search(SOUGOU, "风景");
        // Sogou pages hold 48 pictures, so two pages make 96.
        assertEquals(48, awaitCount(sougou, 48));
        scrollToEnd(sougou);
        assertEquals(96, awaitCount(sougou, 96));
        tap(sougou, 1);
        Intent intent = TestUtil.nextStarted();
        assertEquals(ImagePagerActivity1.class.getName(), intent.getComponent().getClassName());
        ImagePagerActivity1 pager = Robolectric.buildActivity(ImagePagerActivity1.class, intent).setup().get();
        // The indicator shows the position counted from 1 over the total, then the item's page
        // link: tapped index 1 gives "2/96" and i=1.
        assertEquals("2/96  http://pic.sogou.com/d?query=" + FENGJING + "&i=1",
                ((TextView) pager.findViewById(R.id.indicator)).getText().toString());

        // a reply that is no page of results (here a text page) brings nothing
        ReflectionHelpers.setField(sougou, "sougouurl1", "http://docs.example/privacy.txt?query=");
        scrollToEnd(sougou);
        TestUtil.await(() -> "抱歉！暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page adds nothing, so the count stays at 96.
        assertEquals(96, count(sougou));
    }

    private TextView snackbar() {
        // Finds the snackbar's text by the Material library id; it is null until a snackbar has
        // been shown.
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void ringsPlayOnTapDownloadOnLongPressAndPageOnPullUp() {
        // Every data source gets media of 1000 ms with no preparation delay, so players can
        // prepare within the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Fragment ring = search(RING, "星空");
        ListView list = ring.requireView().findViewById(R.id.left_listview);
        // A page holds 30 rings, and the progress view is hidden once they load.
        TestUtil.await(() -> list.getCount() == 30);
        assertEquals(View.GONE, ring.requireView().findViewById(R.id.progress).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("星空铃声1", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // a second ring tapped while the first is still preparing plays
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(first, 0, 0);
        // The snackbar names the ring tapped last, ring 1.
        TestUtil.await(() -> snackbar() != null);
        assertEquals("正在播放--星空铃声1", snackbar().getText().toString());

        // a long press on the second ring offers its download, and plays nothing
        int y = list.getChildAt(1).getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // A raw ACTION_DOWN held past the long-press timeout, with 200 ms to spare, fires the long
        // click; the dialog is read before the finger lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        // A condition that never holds makes the helper wait out its time, letting posted work run
        // before the snackbar is checked again.
        TestUtil.await(() -> false);
        assertEquals("正在播放--星空铃声1", snackbar().getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button queues one download, for the second ring's wav file.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://api.ring.kugou.com/audio/%E6%98%9F%E7%A9%BA/1.wav",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // The first pull-up brings the list to 60; the second finds no more and shows the toast.
        pullUp(ring);
        TestUtil.await(() -> list.getCount() == 60);
        assertEquals(60, list.getCount());
        pullUp(ring);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringPicturesPageOnScrollAndOpenThePicture() {
        assertEquals("http://pic.example/ringpic/" + FENGJING + "/59.jpg", pageAndOpen(RINGPIC, "风景", 30, 60, 59));
    }

    @Test
    public void webEnginesLoadTheirSearchPage() {
        // Each web engine loads its fixed search URL with the keyword appended as typed.
        String[] pages = {
                "https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&mode=6&showMode=0&routeName=searchlist&spver=0&rcer=&keyword=",
                "https://m.baidu.com/sf/vsearch?pd=image_content&from=844b&atn=page&fr=alawise_4&tn=vsearch&ss=100&sa=tb&rsv_sug4=2618&inputT=1392&word=",
                "https://m.huaban.com/search/?q=",
                "https://m.toutiao.com/search?pd=atlas&source=sug&original_source=&in_ogs=&keyword=",
                "https://weixin.sogou.com/weixinwap?type=2&ie=utf8&_sug_=n&_sug_type_=&s_from=input&query="};
        // Index i in pages is the engine at radio position WEB + i.
        for (int i = 0; i < pages.length; i++) {
            WebView web = search(WEB + i, "星空").requireView().findViewById(R.id.webView);
            assertEquals(pages[i] + "星空", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void categoriesSearchTheSourceTheConfigNames() {
        GridView fenlei = activity.findViewById(R.id.fenlei);
        // The category grid gets its adapter once the categories have loaded.
        TestUtil.await(() -> fenlei.getAdapter() != null);
        assertEquals(6, fenlei.getCount());
        // Position 3 fills the keyword with its name, hides the grid and starts the search at
        // once.
        fenlei.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("萌宠", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals(View.GONE, fenlei.getVisibility());
        // searchindex "huaban" is the source chosen at first
        Fragment huaban = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(huaban instanceof com.app.tpdd.fragment.searchfragment.SearchHuaBanFragment);
        // The huaban search for that category shows five results.
        assertEquals(5, awaitCount(huaban, 5));
    }

    @Test
    public void emptyBlacklistedProxiedAndUnknownSearchesGetTheirMessage() {
        // Searching with an empty keyword shows a toast and places no fragment.
        activity.findViewById(R.id.tv_share).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));

        // Waits for the blocked-word list to load, so the blocked keyword below can be caught.
        TestUtil.await(() -> !DownloadGuolvData.guolvString.isEmpty());
        // The blocked search still places its fragment, but the fragment stays empty.
        Fragment huaban = search(HUABAN, "赌博");
        assertEquals("抱歉~没有收录该搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(huaban));

        // With any proxy host set, this source refuses to search and shows the network message.
        System.setProperty("http.proxyHost", "10.0.0.1");
        try {
            search(SO360, "风景");
            assertEquals("当前网络异常！请检查网络！", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("http.proxyHost");
        }

        // A word with no results brings the no-data toast.
        search(SOUGOU, "无此词");
        TestUtil.await(() -> "抱歉！暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抱歉！暂无数据", ShadowToast.getTextOfLatestToast());

        // a search left for another before its answer comes
        synchronized (StubServer.FILES) {
            // The first search's answer is held back by the lock until a second search has
            // replaced its fragment; the test passes if the late answer that follows awaitRequests
            // is handled without failing.
            search(SOUGOU, "无此词");
            search(SO360, "风景");
        }
        TestUtil.awaitRequests();
    }
}
