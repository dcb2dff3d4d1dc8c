/*
 * Robolectric test of the article list and article screens against the stub server. It loads the
 * first page of category 2, points the search URL at a dead address to make one page fail, then
 * checks that the next pull fetches that page and that a further pull reports the end. It opens
 * the first article, waits for its text and banner, and checks that sharing sends the article
 * text.
 */
package com.app.tpdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.TestUtil;
import com.app.tpdd.utils.Constants;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeListActivityTest {
    @Before
    public void serve() throws Exception {
        TestUtil.serve();
    }

    @Test
    public void listsPagesAndOpensAnArticleThatShowsAndShares() {
        // The classid extra selects the category whose articles are listed.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeListActivity.class).putExtra("classid", "2");
        HomeListActivity list = Robolectric.buildActivity(HomeListActivity.class, start).setup().get();
        RecyclerView rv = list.findViewById(R.id.list);
        // The first page holds 10 articles.
        TestUtil.await(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(10, rv.getAdapter().getItemCount());
        // a page that fails is asked for again at the next pull
        SwipyRefreshLayout pull = list.findViewById(R.id.srl_forum);
        String cms = Constants.SearchUrl;
        // Points the static search URL at a dead address for one pull, then restores it before
        // retrying.
        Constants.SearchUrl = "http://localhost/none";
        // Set by hand so the await below ends when the failed request clears the spinner.
        pull.setRefreshing(true);
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        TestUtil.await(() -> !pull.isRefreshing());
        Constants.SearchUrl = cms;
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // 10 + 2 = 12 shows the page that failed was fetched again and added its two articles.
        TestUtil.await(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(12, rv.getAdapter().getItemCount());
        list.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // Checked with no wait, so the end-of-data toast comes straight from the pull without a
        // request.
        assertEquals("数据已到底了", ShadowToast.getTextOfLatestToast());

        // the newest article comes first and opens the article screen
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("银河延时星轨", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeListDetailActivity.class.getName(), open.getComponent().getClassName());

        HomeListDetailActivity article = Robolectric.buildActivity(HomeListDetailActivity.class, open).setup().get();
        TextView content = article.findViewById(R.id.tv_content);
        View banner = article.findViewById(R.id.vp_ziLiao_banner);
        // The text and the banner come from separate requests, so the test waits for both.
        TestUtil.await(() -> content.getText().length() > 0 && banner.getVisibility() == View.VISIBLE);
        assertTrue(content.getText().toString().startsWith("银河延时星轨：本期为大家整理了22张图片"));
        assertEquals("银河延时星轨", ((TextView) article.findViewById(R.id.tv_tit)).getText().toString());
        assertEquals("银河延时星轨", ((TextView) article.findViewById(R.id.tool_bar_title)).getText().toString());
        // The default image is hidden only on the banner's success path.
        assertEquals(View.GONE, article.findViewById(R.id.ad_defalt).getVisibility());

        article.findViewById(R.id.tv_share).performClick();
        // The share action starts a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(content.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
