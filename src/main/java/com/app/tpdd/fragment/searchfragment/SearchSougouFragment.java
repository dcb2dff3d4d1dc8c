/*
 * Shows image search results for one query in a three-column staggered grid, using a picture
 * search whose pages are addressed by a start offset that grows by 48. onCreateView builds the
 * view once and requests offset 0. When TimeControlUtils.LunchNumAD() returns true, it also loads
 * an interstitial that shows itself as soon as it is received. The scroll listener and SearchData
 * share pager (the offset last asked for) and loading, so only one page request is out at a time.
 * Tapping an item opens a pager activity over all loaded pictures.
 */
package com.app.tpdd.fragment.searchfragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.adapter.SearchSougouAdapter;
import com.app.tpdd.modle.SouGouModel;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.pictureview.ImagePagerActivity1;
import com.app.tpdd.pictureview.PictureConfig;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSougouFragment extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    ViewGroup bannerContainer;
    /**
     * Placement id of the cached interstitial; getIAD builds a new ad when the configured id no
     * longer matches.
     */
    private String posId;
    private String title;
    /**
     * Never changed in this class, so the first request and the tv_share click both ask for offset
     * 0, while scrolling uses pager.
     */
    int page = 0;
    /**
     * The request URL is sougouurl1, then the encoded query, then sougouurl2, which ends with the
     * start parameter so the offset can be appended directly.
     */
    String sougouurl2 = "&mood=0&picformat=0&mode=1&di=0&p=40030500&dp=1&w=05009900&dr=1&_asf=pic.sogou.com&reqType=ajax&tn=0&reqFrom=result&start=";
    String sougouurl1 = "http://pic.sogou.com/pics?query=";
    private SwipyRefreshLayout srlForum;
    private View view;
    List<SouGouModel.ItemsBean> mlist = new ArrayList<>();
    /**
     * Start offset last requested by scrolling, in steps of 48. After two loads it is 96, and a
     * failed request for 96 sets it back to 48.
     */
    int pager=0;
    /**
     * True while a page request is out, so the end of the list asks for no other page meanwhile.
     */
    boolean loading;

    public static SearchSougouFragment newInstance(String title) {
        SearchSougouFragment fragment = new SearchSougouFragment();
        Bundle args = new Bundle();
        args.putString("position", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a recreated fragment view reuses the same list and state
        // without fetching offset 0 or loading the interstitial again.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_search, container, false);
            title = getArguments().getString("position");
            iniUI();
            SearchData(page);
            if (TimeControlUtils.LunchNumAD()) {
                showAD();
            }
        }
        return view;
    }

    private UnifiedInterstitialAD iad;

    /**
     * Returns the cached interstitial while the configured placement id is unchanged; otherwise it
     * closes and destroys the old one and builds a new one for the current id. The first call has
     * iad null, so posId.equals is not reached before posId is set.
     */
    private UnifiedInterstitialAD getIAD() {
        String interidQ = SplashModle.getSplashModle().getInteridQ();
        if (iad != null && posId.equals(interidQ)) {
            return iad;
        }
        posId = interidQ;
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // After the block above iad is always null here, so a new ad is built whenever the early
        // return was not taken.
        if (iad == null) {
            Map map = new HashMap<String, Object>();
            map.put("tag_i1", "value_i1");
            map.put("tag_i2", "value_i2");
            iad = new UnifiedInterstitialAD(getActivity(), interidQ, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The ad shows itself as soon as it is received, so the single loadAD call in
                    // showAD is enough to display it.
                    if (null != iad) {
                        iad.show();
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }

                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                    // When no interstitial is available, TTInsertAD.loadInsertAD is used as the
                    // fallback.
                    TTInsertAD.loadInsertAD(getActivity());

                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            }, map);
        }
        return iad;
    }

    @Override
    public void onStop() {
        // The interstitial is destroyed each time the fragment stops.
        if (iad != null) {
            iad.destroy();
        }
        super.onStop();
    }

    private void showAD() {
        getIAD().loadAD();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void iniUI() {
        srlForum = view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        StaggeredGridLayoutManager mlayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mlayoutManager);

        // The adapter is given mlist itself, so appending to mlist and notifying is enough to show
        // new items.
        myAdapter = new SearchSougouAdapter(getActivity(), mlist);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new SearchSougouAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Both lists are rebuilt from every loaded item on each tap, so position points at
                // the tapped picture in the viewer. Page URLs are passed as the names list.
                ArrayList<String> listPic = new ArrayList<>();
                ArrayList<String> listName = new ArrayList<>();
                for (int i = 0; i < mlist.size(); i++) {
                    listPic.add(mlist.get(i).getPic_url());
                    listName.add(mlist.get(i).getPage_url());
                }
                PictureConfig config = new PictureConfig.Builder().setListData(listPic, listName)
                        .setPosition(position)
                        .setDownloadPath(getString(R.string.app_name))
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.empty)
                        .build();
                ImagePagerActivity1.startActivity(getActivity(), config);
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
                        // Advances the start offset before requesting. SearchData sets it back if
                        // the request fails or brings no items, and no other page is asked for
                        // while one is on its way.
                        pager+=48;
                        //加载更多功能的代码
                        SearchData(pager);
                        srlForum.setRefreshing(false);
                    }
                }

            }
        });

    }

    private int findMax(int[] lastPositions) {

        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    private void SearchData(final int page) {
        RequestParams params = new RequestParams();
        loading = true;
        AsyncHttpClientUtil.getInstance().get(sougouurl1 + Uri.encode(title) + sougouurl2 + page, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Stops the spinner and clears loading before parsing, so a bad body still allows
                // the next load.
                srlForum.setRefreshing(false);
                loading = false;
                String json = new String(responseBody);
                Gson gson = GsonUtil.buildGson();
                // An empty body, an HTML page or JSON without items is no page of results, and
                // reads like an empty item list: a toast, and mlist stays as it is.
                List<SouGouModel.ItemsBean> items = null;
                try {
                    SouGouModel model = gson.fromJson(json, SouGouModel.class);
                    items = model.getItems();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // With no items, pager moves back 48 so the next bottom stop asks for the same
                // offset. The first call passes 0, so an empty first page leaves pager at -48, and
                // the next scroll brings it back to 0.
                if (items == null || items.isEmpty()) {
                    pager = page - 48;
                    TToast.makeText(getActivity(), "抱歉！暂无数据");
                } else {
                    mlist.addAll(items);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                srlForum.setRefreshing(false);
                loading = false;
                // A failure moves pager back like an empty page does; for example, a failed
                // request at 144 leaves pager at 96.
                pager = page - 48;
                TToast.makeText(getActivity(), "加载失败");
            }
        });
    }

    private SearchSougouAdapter myAdapter;

    @Override
    public void onClick(View view) {
        // Requests offset 0 through page, independent of pager; the results are appended to mlist.
        if (view.getId() == R.id.tv_share) {
            SearchData(page);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull only shows a toast and stops the spinner. Any other direction leaves the
        // spinner on until the scroll listener or a request callback turns it off.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        }
    }

}
