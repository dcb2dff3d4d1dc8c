/*
 * Runs an image search for the keyword passed as "position" and shows the results in a
 * three-column staggered RecyclerView; a tap opens the picture viewer. The first onCreateView
 * builds the list and asks for offset 0. After that, a scroll that comes to rest on the last item
 * moves pager on by 30 and asks for the next 30 results, which onSuccess appends to mList, the
 * list the adapter was built on. The loading flag blocks a second request while one is in flight,
 * and pager moves back whenever a request is refused, fails or returns nothing usable.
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
import com.app.tpdd.adapter.SearchAdapter1;
import com.app.tpdd.modle.SearchModle1;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class Search360ragment extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    private View view;
    private String title;
    private SearchAdapter1  myAdapter;
    private SwipyRefreshLayout srlForum;
    /**
     * Never changed in this class; it stays 0 and is the offset for the first request and for
     * onClick.
     */
    int page =0;
    ViewGroup bannerContainer;
    List<SearchModle1.ListBean> mList = new ArrayList<>();
    public static Search360ragment newInstance(String position) {
        Search360ragment search360ragment = new Search360ragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        search360ragment.setArguments(bundle);
        return search360ragment;
    }

    /**
     * Offset of the latest page asked for by the scroll listener; it moves in steps of 30.
     */
    int pager =0;
    /**
     * True while a page request is out, so the end of the list asks for no other page meanwhile.
     */
    boolean loading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so setup and the first request run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_search, container, false);
            title = getArguments().getString("position");
            iniUI();
            SearchData(page,title);
        }
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(getActivity());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.list);
        // Three spans, so the scroll listener below takes the largest of three last-visible
        // positions.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new SearchAdapter1(getActivity(), mList);
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new SearchAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into mList, the same list object handed to
                // the adapter.
                PicActivity.StartActivity(getActivity(),mList.get(position).getImg());
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager is tested before LinearLayoutManager because it extends
                    // it; with the manager set above, only the staggered branch runs.
                    if (layoutManager instanceof GridLayoutManager) {
                        //第一种ＬayoutManager
                        //通过ＬayoutManager找到当前显示的最后的item的position
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        //ＬinearLayoutManager可能是横向，也可能是竖向的
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //第二种ＬayoutMananger
                        //通过ＳtaggeredGridLayoutManager找到最后的显示的item positions
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // One slot per span; each is filled with the last visible position in that
                        // column.
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItem = findMax(lastPositions);//在lastPositions中找到显示item的最大的position
                    }
                    //判断是否滚动到底部
                    if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1 && !loading) {
                        // pn=30 per request, so sn goes 0, 30, 60. pager moves on before the
                        // response, and SearchData sets it back when the page is refused, fails
                        // or brings nothing; no other page is asked for while one is in flight.
                        pager += 30;
                        SearchData(pager, title);

                        srlForum.setRefreshing(false);
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

        });

    }

    private int findMax(int[] lastPositions) {
        // Empty columns report -1; with an empty list getItemCount()-1 is also -1, so the
        // end-of-list check still passes and a page is asked for.
        int max = lastPositions[0];
        //找到最大的item position
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void SearchData(int pager, String word) {
        // When true, no request goes out and loading is left as it was; on the first call (offset
        // 0) pager becomes -30, so the next end-of-list scroll asks for 0 again.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            this.pager = pager - 30;
            Toast.makeText(getActivity(),"当前网络异常！请检查网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams  params=new RequestParams();
        // Set just before sending; both callbacks clear it, and onSuccess clears it first so that
        // none of its early returns can leave it set.
        loading = true;
        // pn fixes the batch at 30 and sn is the offset; params is empty, so the whole query
        // travels in the URL.
        AsyncHttpClientUtil.getInstance().get("http://image.so.com/j?src=srp&q="+Uri.encode(word)+"&pn=30&sn="+pager, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loading = false;
                try {
                    srlForum.setRefreshing(false);
                    String json = new String(bytes);
                    // A body that doesn't begin with "{" counts as no data and rolls pager back;
                    // an empty body makes substring throw, and the catch below rolls back the same
                    // way.
                    if (!json.substring(0,1).equals("{")){
                        Search360ragment.this.pager = pager - 30;
                        return;
                    }
                    SearchModle1 model = GsonUtil.buildGson().fromJson(json, SearchModle1.class);
                    List<SearchModle1.ListBean> list = model.getList();
                    // An empty list rolls pager back and shows a no-data toast instead of touching
                    // mList.
                    if (list.isEmpty()) {
                        Search360ragment.this.pager = pager - 30;
                        ToastUtil.toastShow(getActivity(), "抱歉！暂无数据");
                        return;
                    }
                    mList.addAll(list);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Search360ragment.this.pager = pager - 30;
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                srlForum.setRefreshing(false);
                loading = false;
                // Rolls back on any network failure; for example, a failed request at sn=60 leaves
                // pager at 30, so the next scroll asks for 60 again.
                Search360ragment.this.pager = pager - 30;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Uses page, which stays 0, so this asks for offset 0 again and appends the results to
        // mList.
        if (v.getId() == R.id.tv_share) {
            SearchData(page,title);
        }
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only the top pull is handled, and it reloads nothing; more results come only from the
        // scroll listener, not from a bottom pull.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        }
    }

}
