/*
 * Helpers for Robolectric tests: starting the stub server, polling the main looper until a
 * condition holds or 10 s pass, waiting for the shared HTTP client's requests, catching the next
 * started activity, and tapping a main-screen tab.
 */
package com.app.tpdd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mygeneral.utils.AsyncHttpClientUtil;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

public final class TestUtil {
    private TestUtil() {
    }

    /** Starts the services replacement. */
    public static void serve() throws Exception {
        StubServer.start();
    }

    /** Runs the main looper until done holds (loopj answers arrive through it), at most 10 s. */
    public static void await(BooleanSupplier done) {
        // 400 rounds of 25 ms give at most 10 s; each round runs the posted main-thread work, then
        // sleeps so background threads move on. Timing out does not fail here; the caller's
        // assertions do.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs work posted during the final sleep, even when done held from the
        // start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the requests under way have had their answers, at most 10 s. */
    public static void awaitRequests() {
        // The cast assumes loopj's thread pool is a ThreadPoolExecutor; all requests have finished
        // once its completed count equals its task count.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncHttpClientUtil.getInstance().getThreadPool();
        await(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent, since getNextStartedActivity
        // removes each intent it returns.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the main screen's tab label, as a user does, and returns that tab's view. */
    public static View tapTab(MainActivity1 main, int label) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the tab by its visible text inside the tab widget and taps the first match.
        main.findViewById(android.R.id.tabs).findViewsWithText(found, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The fragment's tag is the label text; requireView then throws if the fragment has no
        // view.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(label)) != null);
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(label)).requireView();
    }
}
