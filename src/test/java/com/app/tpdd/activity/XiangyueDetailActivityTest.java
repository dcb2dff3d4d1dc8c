/*
 * Drives the meetup detail screen under Robolectric against served data and checks what it shows
 * and how it answers join, cancel and complaint taps. open starts the screen with a "join" extra,
 * binds the list and the action button, and waits for the first participant rows. act clicks a
 * button and checks the latest toast, and reload pulls a top refresh until the list has an exact
 * row count. Each test changes server-side state step by step, so the order of clicks and reloads
 * inside a test matters.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiangyueDetailActivityTest {
    /**
     * Set by open, so every helper and assertion that reads these fields must run after it.
     */
    private XiangyueDetailActivity xy;
    private ListView list;
    private TextView action;

    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    /**
     * The join extra decides what the action button offers: "add" gives the join label and "join"
     * gives the complaint label, as the two tests assert.
     */
    private void open(String join) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XiangyueDetailActivity.class)
                .putExtra("classid", "6").putExtra("aid", "1").putExtra("classname", "相约运动").putExtra("join", join);
        xy = Robolectric.buildActivity(XiangyueDetailActivity.class, start).setup().get();
        list = xy.findViewById(R.id.list);
        action = xy.findViewById(R.id.tv_share);
        // Waits for at least one participant row so the title, status and count texts are loaded
        // before the test reads them.
        TestUtil.await(() -> list.getAdapter().getCount() > 0);
    }

    private String text(int id) {
        return ((TextView) xy.findViewById(id)).getText().toString();
    }

    private static void act(View button, String reply) {
        button.performClick();
        // The assertEquals repeats the check so a mismatch reports both the expected and the
        // actual toast text.
        TestUtil.await(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reply, ShadowToast.getTextOfLatestToast());
    }

    private void reload(int rows) {
        // Calls onRefresh directly with TOP to stand for a pull-down; rows is the exact count
        // expected once the reload lands.
        xy.onRefresh(SwipyRefreshLayoutDirection.TOP);
        TestUtil.await(() -> list.getAdapter().getCount() == rows);
        assertEquals(rows, list.getAdapter().getCount());
    }

    /**
     * Depth-first search from v that returns the first TextView whose text equals text, or null
     * when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheMeetupAndJoinsAndCancels() {
        open("add");
        assertEquals("周末羽毛球约战", text(R.id.title));
        assertEquals("状态：报名中", text(R.id.status));
        assertEquals("报名数：1", text(R.id.truenumber));
        assertEquals("用户昵称：羽球小王", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_username)).getText().toString());
        assertEquals("加入运动", action.getText().toString());

        act(action, "报名成功");
        // Joining adds the visitor as a second participant, so the refreshed list holds 2 rows and
        // the count text follows.
        reload(2);
        assertEquals("报名数：2", text(R.id.truenumber));
        assertEquals("用户昵称：游客", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_username)).getText().toString());
        // A second join on the same meetup is refused with a different toast.
        act(action, "您已报名该运动");

        // The cancel button is found by its label anywhere in the window rather than by an id.
        View cancel = withText(xy.getWindow().getDecorView(), "取消报名");
        act(cancel, "已取消报名");
        reload(1);
        // Once cancelled, the same button reports that the user is not registered.
        act(cancel, "您未报名该运动");
    }

    @Test
    public void aJoinedUserComplainsOnce() {
        open("join");
        assertEquals("投诉运动", action.getText().toString());
        act(action, "投诉成功");
        // The complaint is accepted only once; the second tap gets the already-complained toast.
        act(action, "您已投诉过该运动");
    }
}
