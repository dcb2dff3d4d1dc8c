/*
 * Checks that gallery screens report failed or blocked loads with a toast and leave their grids
 * empty. One test makes chosen stub paths fail by mapping them to null in StubServer.FILES,
 * including a load that fails after its screen is destroyed. The other points http.proxyHost at
 * the local host so requests are blocked. restore undoes both after each test, because FILES and
 * system properties outlive a single test.
 */
package com.app.tpdd.androidbizhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.activity.MeiNvDetailActivity;
import com.app.tpdd.activity.QingChunMeiNvActivity;
import com.app.tpdd.androidbizhi.activity.AndroidDouTuActivity;
import com.app.tpdd.androidbizhi.activity.AndroidMNDetailActivity;
import com.app.tpdd.androidbizhi.fragment.MnZiliaoFragmentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Failed and blocked loads: each gallery says so and shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFailuresTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    @After
    public void restore() {
        // FILES is static, so entries a test puts there would otherwise change what later tests
        // are served.
        StubServer.FILES.clear();
        // System properties are JVM-wide, so the proxy set by the proxy test must be removed
        // before any other test runs.
        System.clearProperty("http.proxyHost");
    }

    private static Intent start(Class<?> screen) {
        // Builds an explicit intent by class name in the app package, so callers can chain extras
        // before building the screen.
        return new Intent().setClassName("com.app.tpdd", screen.getName());
    }

    @Test
    public void serverFailuresAreToldAndLeaveTheListsEmpty() {
        // The test relies on a null entry making the request for that path fail.
        StubServer.FILES.put("service.picasso.adesk.com/albums.txt", null);
        AndroidMNDetailActivity album = Robolectric.buildActivity(AndroidMNDetailActivity.class,
                start(AndroidMNDetailActivity.class).putExtra("ID", "5abc6914e7bce7257c7312c5")).setup().get();
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务器异常，数据加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) album.findViewById(R.id.gride)).getAdapter().getCount());

        StubServer.FILES.put("beautyreport.file.alimmdn.com/lists.txt", null);
        QingChunMeiNvActivity beauty = Robolectric.buildActivity(QingChunMeiNvActivity.class, start(QingChunMeiNvActivity.class)).setup().get();
        TestUtil.await(() -> "抱歉服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抱歉服务器异常", ShadowToast.getTextOfLatestToast());
        // The beauty screen's pages are nested as child fragments of its first fragment; only
        // MnZiliaoFragmentItem pages are checked.
        for (Fragment page : beauty.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof MnZiliaoFragmentItem) {
                assertEquals(0, ((GridView) page.requireView().findViewById(R.id.gridview)).getAdapter().getCount());
            }
        }

        // a page that fails after its screen has closed (the server holds its answers meanwhile)
        synchronized (StubServer.FILES) {
            // The screen is created and destroyed while the lock on FILES is held, so its requests
            // can only complete after destroy.
            Robolectric.buildActivity(QingChunMeiNvActivity.class, start(QingChunMeiNvActivity.class)).setup().pause().stop().destroy();
        }
        // Lets the held requests finish so their failure handling runs against a destroyed screen;
        // the test only requires that nothing throws.
        TestUtil.awaitRequests();

        MeiNvDetailActivity list = Robolectric.buildActivity(MeiNvDetailActivity.class,
                start(MeiNvDetailActivity.class).putExtra("MNKEY", "http://beautyreport.file.alimmdn.com/meinv/none.txt")).setup().get();
        View progress = list.findViewById(R.id.mProgressBar);
        // The progress bar going GONE is the sign that the empty list load has finished.
        TestUtil.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(0, ((GridView) list.findViewById(R.id.gride)).getAdapter().getCount());
    }

    @Test
    public void aProxyBlocksTheGalleryRequests() {
        // The proxy setting must come before the screen is built, because the toast is checked
        // right after setup without any wait.
        System.setProperty("http.proxyHost", "127.0.0.1");
        AndroidDouTuActivity avatars = Robolectric.buildActivity(AndroidDouTuActivity.class, start(AndroidDouTuActivity.class)).setup().get();
        assertEquals("当前网络异常！请检查网络！", ShadowToast.getTextOfLatestToast());
        // Idles the main looper so the pager's fragments attach before their grids are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : avatars.getSupportFragmentManager().getFragments()) {
            // Only fragments that have created a view hold a grid to check.
            if (page.getView() != null) {
                assertEquals(0, ((RecyclerView) page.requireView().findViewById(R.id.gride)).getAdapter().getItemCount());
            }
        }
        Robolectric.buildActivity(AndroidMNDetailActivity.class,
                start(AndroidMNDetailActivity.class).putExtra("ID", "5abc6914e7bce7257c7312c5")).setup();
        // The album screen reports the blocked request with its own shorter toast.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
