/*
 * Takes the launch screen through its consent dialog, the config fetch and the hand-off to the
 * main screen. Agreeing stores the yinsi flag, starts Fresco, applies the config served at CONFIG
 * and starts MainActivity1, whose tabs are then tapped in turn. Other tests decline, follow a
 * policy link, drop the network, or replace the served config through StubServer.FILES, which the
 * After method clears so that a replaced config does not carry into the next test.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.tpdd.MainActivity1;
import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.utils.SharedPreUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Key under which the config the launch fetches is held in StubServer.FILES; tests put other
     * bytes, or null, under it.
     */
    private static final String CONFIG = "config.example/csjidnew/dtbzdq_131.txt";

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    @After
    public void restore() {
        StubServer.FILES.clear();
    }

    private SplashActivity launch() {
        // Built with no intent, the way a normal launch starts it.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void agree() {
        // Taps the sure view of the latest dialog, which has to be the consent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    @Test
    public void firstLaunchAgreesFetchesConfigAndOpensMain() {
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        agree();
        Intent next = TestUtil.nextStarted();
        assertEquals(MainActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreUtils.getBoolean("yinsi"));
        assertTrue(Fresco.hasBeenInitialized());
        // This value comes from the served config, so matching it shows the config was parsed and
        // stored.
        assertEquals("3000000004", SplashModle.getSplashModle().getNativedtkpQ());
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, next).setup().get();
        ViewGroup bar = main.findViewById(android.R.id.tabs);
        int[] labels = {R.string.home_tab1, R.string.home_tab2, R.string.home_tab3, R.string.home_tab5};
        int[] contents = {R.id.gridView, R.id.gride1, R.id.gride, R.id.view_xx};
        View[] shown = new View[labels.length];
        // Each tab's content view has to be shown and its tab selected, while the next tab,
        // wrapping from the last to the first through (i + 1) % 4, is not selected.
        for (int i = 0; i < labels.length; i++) {
            shown[i] = TestUtil.tapTab(main, labels[i]);
            assertTrue(shown[i].findViewById(contents[i]).isShown());
            assertTrue(bar.getChildAt(i).isSelected());
            assertFalse(bar.getChildAt((i + 1) % labels.length).isSelected());
        }
        // a tab shown again keeps its view and data
        assertSame(shown[0], TestUtil.tapTab(main, labels[0]));

        // a later launch goes without the dialog
        ShadowDialog.reset();
        // After the shadow reset, any dialog found must come from this launch; the yinsi flag
        // stored earlier lets it skip consent.
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity1.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        SplashActivity splash = launch();
        // The yhxy link in the consent dialog opens the web screen with the policy URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.yhxy).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyADWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://policy.example/yonghuxieyi.txt", web.getStringExtra("web"));
        MyADWebActivity page = Robolectric.buildActivity(MyADWebActivity.class, web).setup().get();
        // The web screen loads exactly the URL passed in the web extra.
        assertEquals("https://policy.example/yonghuxieyi.txt", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void declineShowsTheNoticeAndContinueReturnsToConsent() {
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The cancer view declines, which brings up the notice dialog.
        consent.findViewById(R.id.cancer).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户须知", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A condition that never holds makes the helper wait out its time, so the notice's
        // dismissal and the consent dialog's return have run.
        TestUtil.await(() -> false);
        assertFalse(notice.isShowing());
        assertTrue(consent.isShowing());
        // Declining stores no consent.
        assertFalse(SharedPreUtils.getBoolean("yinsi"));
    }

    @Test
    public void configWithAKeyMissingFallsToTheCatch() {
        // Only openall and appidQ are given, so reading the other keys fails and the launch goes
        // to the catch.
        String partial = "{\"openall\":\"0\",\"appidQ\":\"777\"}";
        StubServer.FILES.put(CONFIG, partial.getBytes(StandardCharsets.UTF_8));
        launch();
        agree();
        assertEquals(MainActivity1.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        // nothing of the partial config is stored, and the ad SDKs were started for the ad path
        assertEquals("YOUR_GDT_APP_ID", SplashModle.getSplashModle().getAppidQ());
        // The ad path sets the TTAd flag, even though the config was incomplete.
        assertTrue(SharedPreUtils.getBoolean(SplashActivity.TTAd));
    }

    @Test
    public void withoutANetworkATapContinuesAfterFiveSeconds() {
        // Clears the active network so the launch finds none.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("抱歉~没有网络！请在设置中打开网络~", ShadowToast.getTextOfLatestToast());
        // Five seconds pass on the main looper before the tap, and the tap then starts the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.findViewById(R.id.layout_view).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedFetchFollowsIstime() {
        // A null entry makes the config fetch fail.
        StubServer.FILES.put(CONFIG, null);
        launch();
        agree();
        assertEquals(MainActivity1.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        // istime holds today, so the failure takes the ad path before the main screen
        assertTrue(SharedPreUtils.getBoolean(SplashActivity.TTAd));
    }
}
