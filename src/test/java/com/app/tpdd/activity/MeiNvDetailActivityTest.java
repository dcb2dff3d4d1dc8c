/*
 * Builds the detail screen with a list-file URL in the MNKEY extra, waits for its grid to fill
 * from that list, then taps a picture and the share view and checks the intent each one starts.
 * Serving has to be running before the activity is built, so the Before method does that first.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.utils.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeiNvDetailActivityTest {
    private static final String LIST = "http://beautyreport.file.alimmdn.com/meinv/qingchun.txt";

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    @Test
    public void listsThePicturesOfTheFileOpensOneAndSharesTheApp() {
        Intent intent = new Intent().setClassName("com.app.tpdd", MeiNvDetailActivity.class.getName()).putExtra("MNKEY", LIST);
        MeiNvDetailActivity activity = Robolectric.buildActivity(MeiNvDetailActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gride);
        // Loading is asynchronous, so the count is polled until it is above zero before the exact
        // six is asserted.
        TestUtil.await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(6, grid.getAdapter().getCount());

        // Clicks position 3 with a null view; the pattern below accepts any of pictures 1 to 6, so
        // the test does not fix which file name that position maps to.
        grid.performItemClick(null, 3, 0);
        Intent picture = TestUtil.nextStarted();
        assertEquals(PicActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("picurl").matches("http://pic\\.example/meinv/qingchun/[1-6]\\.jpg"));

        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = TestUtil.nextStarted();
        // The share intent comes wrapped in the chooser's EXTRA_INTENT, and its text must equal
        // ShareUtil.shareText.
        assertEquals(ShareUtil.shareText, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
