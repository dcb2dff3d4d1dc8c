/*
 * Shows image search results for one query in a three-column staggered grid, fetching 30 results
 * per page and appending each page to mdata, which the adapter also reads. onCreateView builds the
 * view once and requests page 1; after that the scroll listener asks for pager + 1 whenever
 * scrolling stops on the last item while loading is false. The first time a non-empty page arrives
 * while the ad switches allow, native express ads are loaded and inserted into the same adapter at
 * fixed intervals. mAdViewPositionMap records each ad's slot so that a closed ad can be taken out
 * again.
 */
package com.app.tpdd.fragment.searchfragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.adapter.RingPicAdapterNative;
import com.app.tpdd.beans.RingSearchPicModel;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.DownloadGuolvData;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原生模板
 */
public class SearchRingPicFragmentNative extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    private SplashModle open;
    private RingPicAdapterNative myAdapter;
    private NativeExpressAD mADManager;
    private String title;
    private View view;
    private SwipyRefreshLayout srlForum;
    /**
     * Ad views from the most recent successful ad load; onDestroy destroys each of them.
     */
    private List<NativeExpressADView> mAdViewList;

    /**
     * Number of ads asked for in one load, parsed from the splash model's string once, when this
     * class is initialised.
     */
    public static final int AD_COUNT = Integer.parseInt(SplashModle.getSplashModle().getNativeadnum());
    private int tnum;
    /**
     * Maps each inserted ad view to the adapter position it was placed at. The adapter receives
     * this same map, and onADClosed reads it to find the slot to remove.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    /**
     * 1-based index of the page last requested. It is moved back by one when a request is refused
     * or fails, so the next stop at the bottom asks for the same page again.
     */
    int pager = 1;
    /**
     * True while a page request is out, so the end of the list asks for no other page meanwhile.
     */
    boolean loading;
    String url = "http://api.ring.kugou.com/ring/image/search?q=";
    List<RingSearchPicModel.ResponseDTO.ImageListDTO> mdata = new ArrayList<>();
    /**
     * Ad i goes to position FIRST_AD_POSITION + i * ITEMS_PER_AD, so with these values the slots
     * are 2, 18, 34 and so on.
     */
    public static int FIRST_AD_POSITION = 2;
    public static int ITEMS_PER_AD = 16;

    /**
     * The query is stored under the key "position" and read back as title in onCreateView.
     */
    public static SearchRingPicFragmentNative newInstance(String title) {
        SearchRingPicFragmentNative fragment = new SearchRingPicFragmentNative();
        Bundle args = new Bundle();
        args.putString("position", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in the first onCreateView and cleared as soon as ads are requested, so each fragment
     * instance loads native ads at most once.
     */
    boolean isfist;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment's view is created again the
        // same view, data and paging state are reused and page 1 is not fetched a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_search, container, false);
            title = getArguments().getString("position");
            isfist = true;
            iniUI();
            SearchData(pager);
        }
        // Unlike the setup above, this check runs on every onCreateView and loads the insert ad
        // whenever TimeControlUtils.LunchNumAD() returns true.
        if (TimeControlUtils.LunchNumAD())
            TTInsertAD.loadInsertAD(getActivity());
        return view;
    }

    private void iniUI() {
        srlForum = view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        StaggeredGridLayoutManager mlayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManager);

        myAdapter = new RingPicAdapterNative(getActivity(), mdata, mAdViewPositionMap, mdata);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setCustomAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new RingPicAdapterNative.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position) {
                PicActivity.StartActivity(getActivity(), mdata.get(position).getCover_url());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个显示的itemPosition
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // Stays -1 when the layout manager is none of the three kinds checked below.
                    // The item count compared against it comes from the adapter, so inserted ads
                    // count as items too.
                    int lastVisibleItemPosition = -1;

                    // 通过LayoutManager找到当前显示的最后的item的position
                    if (manager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof StaggeredGridLayoutManager) {

                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()]; // 由于StaggeredGridLayoutManager可能是多列，写一个最大数组保留
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions); // 结果保存在lastPositions
                        lastVisibleItemPosition = findMax(lastPositions); // 找出最大的
                    }

                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !loading) {
                        // Load-more fires each time scrolling stops with the last item visible and
                        // no page is still on its way. SearchData sets pager back when the page is
                        // refused or fails.
                        pager++;
                        //加载更多功能的代码
                        SearchData(pager);
                        // Stops any spinner that a bottom pull may have started, because onRefresh
                        // does not load data itself.
                        srlForum.setRefreshing(false);
                        if (TimeControlUtils.LunchNumAD())
                            TTInsertAD.loadInsertAD(getActivity());
                    }
                }

            }
        });

    }

    /**
     * Returns the largest of the per-span last-visible positions; for example, spans reporting
     * {40, 41, 39} give 41. The array must hold at least one element.
     */
    private int findMax(int[] lastPositions) {

        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * Two early exits, a Wi-Fi proxy being set and the query being found in
     * DownloadGuolvData.guolvString, show a toast and set pager to page - 1 without sending
     * anything. Both leave loading unchanged.
     */
    private void SearchData(int page) {
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            pager = page - 1;
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        //过滤
        if (DownloadGuolvData.guolvString.contains(title)) {
            pager = page - 1;
            Toast.makeText(getActivity(), "抱歉~没有收录该搜索词", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query is URL-encoded, the page size is fixed at 30, and page_index carries the
        // 1-based page number.
        String requestUrl = url + Uri.encode(title) + "&plat=3&search_type=0&page_size=30&page_index=" + page;
        // Set only once a request is actually sent, so the refused paths above never block later
        // loads.
        loading = true;
        AsyncHttpClientUtil.getInstance().get(requestUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Cleared first, so every way out of this callback (the early returns and the
                // caught exception included) lets the next scroll request again. A null response
                // or an empty list keeps pager where it is; only failures and refusals move it
                // back.
                loading = false;
                try {
                    String json = new String(responseBody);
                    Gson gson = GsonUtil.buildGson();
                    RingSearchPicModel baseModel = gson.fromJson(json, RingSearchPicModel.class);
                    RingSearchPicModel.ResponseDTO response = baseModel.getResponse();
                    if (response == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    List<RingSearchPicModel.ResponseDTO.ImageListDTO> imageList = response.getImage_list();
                    if (imageList == null || imageList.isEmpty()) {
                        ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                        return;
                    }
                    // Ads are requested only when SplashActivity.istime is set, the "closead"
                    // preference is false and no ad load has happened yet.
                    if (SplashActivity.istime && !SharedPreUtils.getBoolean("closead") && isfist) {
                        initNativeExpressAD();
                        isfist = false;
                    }

                    // The list is changed only while the activity is alive and not finishing; the
                    // append and the notify both run on the UI thread.
                    if (null != getActivity() && !getActivity().isFinishing())
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (myAdapter != null) {
                                    mdata.addAll(imageList);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loading = false;
                // Moves pager back to the page before the failed one, so the next bottom stop
                // retries it; for example, a failed page 4 leaves pager at 3.
                pager = page - 1;
            }
        });
    }



    static class ViewHolder {
        private TextView title;
        private TextView tv_p;
        private ImageView imgView;
    }

    @Override
    public void onDestroy() {
        // Each ad view from the last load is destroyed before the fragment itself goes away.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * 拉取广告
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(120, 180);
        mADManager = new NativeExpressAD(getActivity(), adSize, SplashModle.getSplashModle().getNativedtnrQ(), new NativeExpressAD.NativeExpressADListener() {
            private static final String TAG = "原生";

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "onADLoaded: " + list.size());
                // Replaces any earlier list, so onDestroy only destroys the views from this load.
                mAdViewList = list;
                /**
                 * 广告数据加载成功，在此添加广告到列表中
                 * 在最初条目样式的position上，增加该广告
                 */
                for (int i = 0; i < mAdViewList.size(); i++) {
                    // With 3 ads and 30 items the slots are 2, 18 and 34. The third ad is skipped
                    // because 34 is not below 30, but it still gets the download-confirm listener
                    // below.
                    int position = FIRST_AD_POSITION + i * ITEMS_PER_AD;
                    if (position < mdata.size()) {
                        mAdViewPositionMap.put(mAdViewList.get(i), position);
                        myAdapter.addADViewToPosition(position, mAdViewList.get(i));
                    }
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        mAdViewList.get(i).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onRenderFail: " + nativeExpressADView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onRenderSuccess: " + nativeExpressADView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onADExposure: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onADClicked: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onADClosed: " + nativeExpressADView.toString());
                try {
                    if (myAdapter != null) {
                        // A view that was never placed has no map entry, so unboxing the null
                        // throws NullPointerException. The catch below absorbs it, and closing
                        // such an ad changes nothing.
                        int removedPosition = mAdViewPositionMap.get(nativeExpressADView);
                        myAdapter.removeADView(removedPosition, nativeExpressADView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
            }
        });
        // Asks for AD_COUNT ads; the results arrive in onADLoaded.
        mADManager.loadAD(AD_COUNT);
    }

    @Override
    public void onClick(View view) {
        // tv_share requests the current pager page again. clear empties mdata and refreshes the
        // grid, but leaves pager, the ad views and their position map as they are.
        if (view.getId() == R.id.tv_share) {
            SearchData(pager);
        } else if (view.getId() == R.id.iv_back) {

        } else if (view.getId() == R.id.clear) {
            mdata.clear();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both directions only stop the spinner; a pull never reloads data.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            srlForum.setRefreshing(false);
        } else {
            srlForum.setRefreshing(false);
        }
    }


}
