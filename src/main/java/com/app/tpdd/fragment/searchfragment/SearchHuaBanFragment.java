/*
 * Shows a three-column staggered grid of image search results for one search term, which is read
 * from the fragment arguments. onCreateView builds the UI once and asks for the first page. After
 * that, a scroll listener asks for the next page each time the list comes to rest on its final
 * item. SearchData gates each request on the proxy check and the filter string. It then fetches a
 * page of 36 results and appends the parsed pins to the list the adapter shows. The fields pager
 * and loading are shared between the scroll listener and the response handler: loading holds back
 * further pages while one is out, and a refused or failed page rolls pager back by one.
 */
package com.app.tpdd.fragment.searchfragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.adapter.SearchHuaBanAdapter;
import com.app.tpdd.beans.HuaBanModel;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.DownloadGuolvData;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SearchHuaBanFragment extends Fragment
        implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Kept across onCreateView calls, so a second call returns the same layout without building
     * the UI or requesting data again.
     */
    private View view;
    ViewGroup bannerContainer;

    private SearchHuaBanAdapter myAdapter;
    private SwipyRefreshLayout srlForum;
    private String title;

    /**
     * The search term is stored under the "position" key, and onCreateView reads it back into
     * title.
     */
    public static SearchHuaBanFragment newInstance(String position) {
        SearchHuaBanFragment pf = new SearchHuaBanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.tab_search, container, false);
            title = getArguments().getString("position");
            iniUI();
            // The first request uses page (1). Requests from the scroll listener use pager
            // instead, which grows by one per bottom hit: 2, then 3.
            SearchData(page);
        }
        // This check runs on every onCreateView call, not only the first one that inflates the
        // layout.
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(getActivity());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化UI
    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);// 刷新控件
        srlForum.setColorSchemeResources(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // 设置布局管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is given mlist itself, so appending to mlist and notifying is how new pages
        // reach the screen.
        recyclerView.setAdapter(myAdapter = new SearchHuaBanAdapter(getActivity(), mlist));
        myAdapter.setOnItemClickLitener(new SearchHuaBanAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The full image address is a fixed image-host prefix followed by the clicked
                // pin's file key, and position indexes mlist directly.
                PicActivity.StartActivity(getActivity(), "http://img.hb.aicdn.com/" + mlist.get(position).getFile().getKey());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end-of-list check runs only when scrolling stops, so a single fling leads to
                // at most one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager manager = (GridLayoutManager) layoutManager;
                        lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // The staggered grid reports one last visible position per span, three
                        // here, and the largest of them is the real last item; for example, {34,
                        // 35, 33} gives 35.
                        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] positions = new int[staggeredLayoutManager.getSpanCount()];
                        staggeredLayoutManager.findLastVisibleItemPositions(positions);
                        lastVisibleItemPosition = findMax(positions);
                    } else {
                        lastVisibleItemPosition = -1;
                    }
                    // Loading more fires only when the list comes to rest showing its final item,
                    // and no page is still on its way. With an empty list, count - 1 is -1, which
                    // matches a -1 position.
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !loading) {
                        pager += 1;
                        SearchData(pager);
                        srlForum.setRefreshing(false);
                    }
                }
            }
        });
    }

    // 找寻v最大值
    private int findMax(int[] lastPositions) {
        // The array must hold at least one element, because the first element seeds the maximum.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }



    /**
     * Each page is appended here, and nothing in this class clears the list.
     */
    List<HuaBanModel.PinsBean> mlist = new ArrayList<>();
    int page = 1;
    String url = "https://api.huaban.com/search?q=";
    String duitang1 = "&per_page=36&page=1&sort=all";
    int pager = 1;
    /**
     * True while a page request is out, so the end of the list asks for no other page meanwhile.
     */
    boolean loading;

    //获取数据
    private void SearchData(int pager) {
        RequestParams params = new RequestParams();
        // No request is sent when a proxy is set or when the filter string contains title. Each
        // case shows a toast instead, and the page is asked for again at the next end of the list.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            this.pager = pager - 1;
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (DownloadGuolvData.guolvString.contains(title)) {
            this.pager = pager - 1;
            Toast.makeText(getActivity(), "抱歉~没有收录该搜索词", Toast.LENGTH_SHORT).show();
            return;
        }
        loading = true;
        // The term is percent-encoded, each page holds 36 items, and the page number comes from
        // the parameter; params carries nothing extra.
        AsyncHttpClientUtil.getInstance().get(url + Uri.encode(title) + "&per_page=36&page=" + pager + "&sort=all", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // loading is cleared before parsing, so a bad response still leaves later bottom
                // hits free to ask for pages.
                loading = false;
                try {
                    srlForum.setRefreshing(false);
                    String value = new String(bytes);
                    HuaBanModel huaBanModel = GsonUtil.buildGson().fromJson(value, HuaBanModel.class);
                    List<HuaBanModel.PinsBean> data = huaBanModel.getPins();
                    // A missing or empty pin list shows a toast and leaves the list unchanged,
                    // while the field pager keeps the number it was advanced to.
                    if (data == null || data.isEmpty()) {
                        Toast.makeText(getActivity(), "抱歉！暂无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mlist.addAll(data);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();//（异常处理部分）应用程序可能捕获到的异常
                    TToast.makeText(getActivity(), "抱歉！暂无数据");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                srlForum.setRefreshing(false);
                loading = false;
                // The parameter captured by the handler is the page that failed, so the field goes
                // back to one below it.
                SearchHuaBanFragment.this.pager = pager - 1;
                TToast.makeText(getActivity(), "加载失败");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // No view id is handled, so every click falls through.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull from the top only stops the spinner; more pages come from the scroll listener,
        // not from a bottom pull.
        switch (direction) {
            case TOP:
                srlForum.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
