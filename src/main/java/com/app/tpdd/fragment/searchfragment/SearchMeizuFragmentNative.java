/*
 * Shows a three-column staggered grid of wallpaper search results for one search term, with
 * interstitial and native ads around it. Results are fetched 30 at a time by start offset: the
 * first request uses offset 0, and each bottom hit of the scroll listener adds 30. The fields
 * pager and loading are shared between the listener and the response handler; a refused, failed or
 * unparsable page moves pager back by 30. The first successful page can set off a native ad load,
 * and its ad views are put into the adapter at fixed intervals through mAdViewPositionMap. An
 * interstitial is loaded when the view is created, and it falls back to TTInsertAD if nothing
 * shows.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.adapter.ForumAdapter;
import com.app.tpdd.adapter.MeizuSearchSpPicNative;
import com.app.tpdd.modle.MZPicModle;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.DownloadGuolvData;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMeizuFragmentNative extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    private View view;
    private SwipyRefreshLayout srlForum;
    private String title;
    /**
     * Set to true when the view is built, and cleared only inside the native-ad gate in onSuccess.
     * If that gate is closed, later pages keep checking it.
     */
    boolean isfist;
    private MeizuSearchSpPicNative myAdapter;

    public static SearchMeizuFragmentNative newInstance(String position) {
        SearchMeizuFragmentNative pf = new SearchMeizuFragmentNative();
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
            isfist = true;
            iniUI();
            // pager is 0 here, so the first page starts at offset 0.
            SearchData(pager);
        }
        // This check runs on every onCreateView call, and each hit loads a new interstitial.
        if (TimeControlUtils.LunchNumAD()) {
            showAD();
        }
        return view;
    }


    /**
     * Placement id that the cached iad was built with, so getIAD can tell whether the configured
     * id has changed.
     */
    private String posId;
    private UnifiedInterstitialAD iad;

    private void showAD() {
        getIAD().loadAD();
    }

    /**
     * Returns the cached interstitial when the configured id is unchanged; otherwise it tears down
     * the old one and builds a new one. On the first call iad is null, so the && stops before the
     * null posId is read.
     */
    private UnifiedInterstitialAD getIAD() {
        String interidQ = SplashModle.getSplashModle().getInteridQ();
        if (this.iad != null && posId.equals(interidQ)) {
            return this.iad;
        }
        posId = interidQ;
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        if (this.iad == null) {
            // Fixed tag pairs passed to the interstitial constructor as extra parameters.
            Map<String, String> map = new HashMap<String, String>();
            map.put("tag_i1", "value_i1");
            map.put("tag_i2", "value_i2");
            this.iad = new UnifiedInterstitialAD(getActivity(), interidQ, new UnifiedInterstitialADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // When no ad comes back, an interstitial is loaded through TTInsertAD instead;
                    // a render failure does the same.
                    TTInsertAD.loadInsertAD(getActivity());
                }

                @Override
                public void onRenderSuccess() {
                    // 渲染成功后展示广告
                    if (iad != null) {
                        // showAD only starts the load, and the ad is shown here once it has
                        // rendered.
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
                public void onRenderFail() {
                    TTInsertAD.loadInsertAD(getActivity());
                }

                @Override
                public void onADReceive() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onADClicked() {
                }
            }, map);
        }
        return this.iad;
    }

    @Override
    public void onStop() {
        if (this.iad != null) {
            iad.destroy();
            // A destroyed interstitial is not handed out again; getIAD builds a new one.
            iad = null;
        }
        super.onStop();
    }

    //初始化UI
    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);// 刷新控件
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // 设置布局管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives mdata and the ad position map, which onADLoaded fills in later, so
        // both must be the same objects the adapter keeps.
        myAdapter = new MeizuSearchSpPicNative(getActivity(), mdata, mAdViewPositionMap, mdata);
        myAdapter.setCustomAdapter(myAdapter);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new ForumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mdata directly, and the item's big image is what gets opened.
                PicActivity.StartActivity(getActivity(), mdata.get(position).getBig());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only the staggered branch applies to the layout set above; the other
                    // branches cover other layout managers.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager manager = (GridLayoutManager) layoutManager;
                        lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] positions = new int[staggeredLayoutManager.getSpanCount()];
                        staggeredLayoutManager.findLastVisibleItemPositions(positions);
                        lastVisibleItemPosition = findMax(positions);
                    } else {
                        lastVisibleItemPosition = -1;
                    }
                    // A bottom hit advances the offset by one page of 30 and requests it, unless a
                    // page is still on its way. SearchData sets the offset back when the page is
                    // refused or fails.
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !loading) {
                        pager += 30;
                        SearchData(pager);
                        srlForum.setRefreshing(false);
                    }
                }
            }
        });
    }

    // 找寻v最大值
    private int findMax(int[] lastPositions) {
        // The array must hold at least one element; with three spans, {28, 29, 27} gives 29.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * Start offset of the next page, moved in steps of 30, which matches max=30 in the query.
     */
    int pager = 0;
    /**
     * True while a page request is out, so the end of the list asks for no other page meanwhile.
     */
    boolean loading;

    /**
     * The query ends with q=, so the encoded term is appended, followed by the start offset.
     */
    String url = "http://api-theme.meizu.com/wallpapers/public/search?os=0&mzos=1.0&screen_size=1x1&language=zh-CN&locale=cn&country=&imei=1&sn=1&device_model=M&firmware=Flyme2.1.2Y&v=5&vc=1&net=wifi&max=30&q=";

    //获取数据
    private void SearchData(int start) {
        // Rolls the offset back by one page. For example, a bottom hit moves pager to 30, a proxy
        // then stops the request, pager goes back to 0, and the next hit asks for offset 30 again.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            pager = start - 30;
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // When getOpen is true, the filter string is skipped and every term is searched.
        boolean open = TimeControlUtils.getOpen();
        if (!open && DownloadGuolvData.guolvString.contains(title)) {
            pager = start - 30;
            Toast.makeText(getActivity(), "抱歉~没有收录该搜索词", Toast.LENGTH_SHORT).show();
            return;
        }
        loading = true;
        AsyncHttpClientUtil.getInstance().get(url + Uri.encode(title) + "&start=" + start, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // loading is cleared before parsing, so a bad response still leaves later bottom
                // hits free to ask for pages.
                loading = false;
                try {
                    String value = new String(bytes);
                    MZPicModle meizuBean = GsonUtil.buildGson().fromJson(value, MZPicModle.class);
                    MZPicModle.ValueBean valueBean = meizuBean.getValue();
                    // A missing value or data block shows a toast and adds nothing, and the offset
                    // stays where it was advanced to.
                    if (valueBean == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    List<MZPicModle.ValueBean.DataBean> data = valueBean.getData();
                    if (data == null) {
                        ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                        return;
                    }
                    // Native ads are requested only when the open flag is on, the saved "cancelad"
                    // flag is not set, and no page has passed this gate yet. They also need the
                    // lower-cased device brand to appear as a substring of the configured brand
                    // string.
                    if (TimeControlUtils.getOpen() && !SharedPreUtils.getBoolean("cancelad") && isfist) {
                        String closeNativeAd = SplashModle.getSplashModle().getClosenativead();
                        if (closeNativeAd.contains(SplashActivity.getDeviceBrand().toLowerCase())) {
                            initNativeExpressAD();
                        }
                        isfist = false;
                    }
                    // Appended after earlier pages; the adapter is refreshed in full.
                    mdata.addAll(data);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();//（异常处理部分）应用程序可能捕获到的异常
                    // A parse error moves the offset back one page, unlike the null cases above.
                    pager = start - 30;
                    TToast.makeText(getActivity(), "抱歉！暂无数据");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loading = false;
                pager = start - 30;
                TToast.makeText(getActivity(), "加载失败");
            }
        });

    }

    /**
     * Shared with the adapter and the click handler; it is filled only by onSuccess and emptied
     * only by the clear button.
     */
    List<MZPicModle.ValueBean.DataBean> mdata = new ArrayList<>();

    static class ViewHolder {
        private TextView title;
        private TextView tv_p;
        private ImageView imgView;
    }

    @Override
    public void onDestroy() {
        // The list stays null until onADLoaded runs, so the check covers a fragment whose ads
        // never arrived.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
        super.onDestroy();
    }

    private List<NativeExpressADView> mAdViewList;
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<>();
    private NativeExpressAD mADManager;
    /**
     * Read and parsed once, when the class is first initialised, from the splash configuration; it
     * is the number of native ads asked for.
     */
    public static final int AD_COUNT = Integer.parseInt(SplashModle.getSplashModle().getNativeadnum());
    public static int FIRST_AD_POSITION = 2;
    public static int ITEMS_PER_AD = 16;// 插入广告的间隔

    private void initNativeExpressAD() {
        float density = getResources().getDisplayMetrics().density;
        // The native ad size is fixed at 120 by 180, whatever the screen density.
        ADSize adSize = new ADSize(120, 180);
        mADManager = new NativeExpressAD(getActivity(), adSize, SplashModle.getSplashModle().getNativedtnrQ(), new NativeExpressAD.NativeExpressADListener() {
            private static final String TAG = "原生";

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG, "onADLoaded: " + adList.size());
                // Kept so that onDestroy can destroy every delivered ad view, including ones that
                // were never placed.
                mAdViewList = adList;
                for (int i = 0; i < mAdViewList.size(); i++) {
                    // Ads go at 2, 18, 34 and so on. With 30 items and 3 ads, the third ad (34) is
                    // neither placed nor mapped, although it still gets the download listener.
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < mdata.size()) {
                        mAdViewPositionMap.put(mAdViewList.get(i), position);// 广告的位置
                        myAdapter.addADViewToPosition(position, mAdViewList.get(i));
                    }
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        mAdViewList.get(i).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }
                myAdapter.notifyDataSetChanged();

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.e(TAG, "onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.e(TAG, "onRenderSuccess: " + adView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.e(TAG, "onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.e(TAG, "onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.e(TAG, "onADClosed: " + adView.toString());
                if (myAdapter != null) {
                    // The position is looked up in the map that onADLoaded filled when the ad was
                    // placed.
                    int position = mAdViewPositionMap.get(adView);
                    myAdapter.removeADView(position, adView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e(TAG, "onADLeftApplication: " + adView.toString());
            }
        });
        mADManager.loadAD(AD_COUNT);
    }


    @Override
    public void onClick(View v) {
        // Asks again for the current offset without advancing it.
        if (v.getId() == R.id.tv_share) {
            SearchData(pager);
        } else if (v.getId() == R.id.iv_back) {

        } else if (v.getId() == R.id.clear) {
            // Empties the shown list; pager is left as it is, so the next page continues from the
            // last offset.
            mdata.clear();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        switch (direction) {
            // A pull from the top only shows a toast and stops the spinner; no data is requested.
            case TOP:
                ToastUtil.toastShow(getActivity(), "已是最新数据~");
                srlForum.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
