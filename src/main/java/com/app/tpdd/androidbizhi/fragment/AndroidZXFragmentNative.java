/*
 * Loads one wallpaper category page by page into a three-column staggered grid and opens the
 * picture on tap. The category id comes from the arguments set by withId and goes into every
 * request path. MoreData appends each response to moredata, the same list the adapter draws from,
 * so the next offset is simply moredata.size(). Paging starts from the scroll listener reaching
 * the last item or from a bottom pull; subclasses change only order().
 */
package com.app.tpdd.androidbizhi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.adapter.PicAdapter;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.androidbizhi.modle.AndroidBZModel;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安卓壁纸一个分类的最新壁纸：三列瀑布流，滑到底或上拉加载下一页，点击看大图。
 */
public class AndroidZXFragmentNative extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Base request path; MoreData appends the id and the query string.
     */
    String url = "http://service.picasso.adesk.com/v1/vertical/category/";
    private View view;
    private SwipyRefreshLayout srlForum;
    private PicAdapter<AndroidBZModel.ResBean.VerticalBean> myAdapter;
    /**
     * Shared with myAdapter and only ever appended to, so its size is the count already loaded.
     */
    List<AndroidBZModel.ResBean.VerticalBean> moredata = new ArrayList<>();
    String id;

    public static AndroidZXFragmentNative newInstance(String id) {
        return withId(new AndroidZXFragmentNative(), id);
    }

    /**
     * Stores id under the key onCreateView reads; a fragment made without it fails there, because
     * getArguments() returns null.
     */
    static <T extends Fragment> T withId(T f, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        f.setArguments(bundle);
        return f;
    }

    // 排序：new 最新，hot 最热
    String order() {
        return "new";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id = getArguments().getString("id");
        // The view is kept across onCreateView calls, so the UI, first page and interstitial are
        // set up only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            MoreData(0);
            if (TimeControlUtils.LunchNumAD()) {
                TTInsertAD.loadInsertAD(getActivity());
            }
        }
        return view;
    }

    // 从第 skip 条起取一页（30 条）
    private void MoreData(int skip) {
        // Returns before the progress dialog is shown, so no dialog is left open when this check
        // trips.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        MyProgressDialog.dialogShow(getActivity());
        // first is 1 only for offset 0. For example, id fengjing, order new and skip 30 append
        // fengjing/vertical?limit=30&adult=false&first=0&order=new&skip=30 to the base path.
        AsyncHttpClientUtil.getInstance().get(url + id + "/vertical?limit=30&adult=false&first=" + (skip == 0 ? 1 : 0)
                + "&order=" + order() + "&skip=" + skip, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Hidden first, so the dialog closes even when parsing below throws.
                    MyProgressDialog.dialogHide();
                    AndroidBZModel model = GsonUtil.buildGson().fromJson(new String(responseBody), AndroidBZModel.class);
                    // A missing res or vertical shows the no-data toast; an empty vertical list
                    // passes this check and adds nothing.
                    if (model == null || model.getRes() == null || model.getRes().getVertical() == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    moredata.addAll(model.getRes().getVertical());
                    // A full refresh is needed because the adapter holds the same list that was
                    // just appended to.
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parse and UI errors are only logged; the list keeps what it already had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
            }
        });
    }

    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        RecyclerView gride = (RecyclerView) view.findViewById(R.id.gride);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gride.setLayoutManager(layoutManager);
        myAdapter = new PicAdapter<AndroidBZModel.ResBean.VerticalBean>(getActivity(), moredata, new HashMap<>()) {
            @Override
            protected String picUrl(AndroidBZModel.ResBean.VerticalBean item) {
                return item.getThumb();
            }
        };
        // 与首页壁纸相同：开放时看原图，否则看缩略图
        myAdapter.setOnItemClickLitener((v, position) -> PicActivity.StartActivity(getActivity(),
                SplashActivity.istime || SplashActivity.isverson ? moredata.get(position).getWp() : moredata.get(position).getThumb()));
        gride.setAdapter(myAdapter);
        gride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only when scrolling stops, so one fling leads to at most one check.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // 判断是否滚动到底部
                int last = -1;
                // Each of the three spans reports its own last visible item, and the largest is
                // the real bottom. Example: spans at 27, 29 and 28 with 30 items give 29, which
                // equals 30 - 1, so MoreData(30) runs.
                for (int p : layoutManager.findLastVisibleItemPositions(null)) {
                    last = Math.max(last, p);
                }
                // With an empty grid every span reports -1 and getItemCount() - 1 is also -1, so
                // an idle scroll then requests offset 0.
                if (last == layoutManager.getItemCount() - 1) {
                    MoreData(moredata.size());
                }
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull does not reload; only a bottom pull fetches the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
        } else {
            MoreData(moredata.size());
        }
        // The spinner is stopped right away because MoreData shows its own progress dialog
        // instead.
        srlForum.setRefreshing(false);
    }
}
