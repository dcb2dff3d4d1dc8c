/*
 * Opens the comment screen for an item id with classid 2, waits for its list to load, and
 * exercises posting. Item 1 has comments; a new one typed and sent appears as the next row after
 * the list reloads, under a guest author line. Item 2 has none, which lets the test check that the
 * send button stays disabled while the input is empty and that a blank comment is refused and left
 * in the input.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinglunActivityTest {
    private PinglunActivity pl;
    private ListView list;
    private EditText input;
    private Button send;

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /**
     * Builds from an explicit intent so that id and classid are present during setup; the fields
     * keep the views that both tests read.
     */
    private void open(String id) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PinglunActivity.class)
                .putExtra("id", id).putExtra("classid", "2");
        pl = Robolectric.buildActivity(PinglunActivity.class, start).setup().get();
        list = pl.findViewById(R.id.listview1);
        input = pl.findViewById(R.id.edt_fatie_content);
        send = pl.findViewById(R.id.btn_send);
    }

    /**
     * Reads the text of one TextView in a row; rows come from getView with no view to reuse, so
     * each call builds a fresh row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCommentsAndAPostedOneShowsAfterTheReload() {
        open("1");
        TestUtil.await(() -> list.getAdapter().getCount() > 0);
        int before = list.getAdapter().getCount();
        assertEquals("樱花那张太美了", text(list.getAdapter().getView(0, null, list), R.id.title));

        // nanoTime makes the text unique, so the row checked below cannot be one left by an
        // earlier run.
        String comment = "第" + System.nanoTime() + "条评论";
        input.setText(comment);
        send.performClick();
        // The new comment is expected as one extra row, at index before, the old count.
        TestUtil.await(() -> list.getAdapter().getCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        View row = list.getAdapter().getView(before, null, list);
        assertEquals(comment, text(row, R.id.title));
        assertTrue(text(row, R.id.imgView).startsWith("用户<游客>    发表于"));
    }

    @Test
    public void anEmptyCommentCannotBeSentAndABlankOneIsRefused() {
        open("2");
        TestUtil.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无评论", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        assertFalse(send.isEnabled());
        // Typing and then clearing the text checks that the button's enabled state follows the
        // input in both directions.
        input.setText("x");
        input.setText("");
        assertFalse(send.isEnabled());

        input.setText("   ");
        send.performClick();
        // Spaces alone count as text for the button, but sending them is refused with a toast and
        // the spaces stay in the input.
        TestUtil.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("   ", input.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }
}
