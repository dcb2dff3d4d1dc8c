/*
 * Shows a three-column staggered grid of wallpaper entries, fetched page by page from a remote
 * collection named by the "position" argument, with native express ads mixed in among the
 * pictures. onCreateView inflates once, wires the UI in iniUI, requests the first page and may
 * call TTInsertAD.loadInsertAD. Reaching the grid's end or refreshing from below advances pager
 * and calls MoreData, which appends each successful page to moredata. Each successful page may
 * also start a new ad load, whose views onADLoaded places at fixed slots and records in
 * mAdViewPositionMap, a map the adapter shares. Closing an ad removes it by its recorded slot, and
 * onDestroy destroys the views in mAdViewList.
 */
package com.app.tpdd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.adapter.ForumAdapter;
import com.app.tpdd.adapter.MeizuPicNative;
import com.app.tpdd.modle.MZPicModle;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.MyProgressDialog;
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
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeizuZuiXinFragmentNativa extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    private View view;
    private SwipyRefreshLayout srlForum;
    LayoutInflater inflater;
    /**
     * Fixed query tail ending in max=30, the step pager moves by; MoreData appends &start=<offset>
     * after it.
     */
    String moreurl1 = "?os=2&mzos=3&screen_size=10x10&language=zh-CN&locale=cn&country=&imei=84846446&sn=ARJY&device_model=M&firmware=F&v=5&vc=2&net=wifi&max=30";
    String moreurl = "http://api-theme.meizu.com/wallpapers/public/collection/detail/";
    /**
     * Loaded items in page order. The adapter receives this list in two of its constructor
     * arguments, and onADLoaded checks ad slots against its size.
     */
    List<MZPicModle.ValueBean.DataBean> moredata = new ArrayList<>();
    String position;

    public static final MeizuZuiXinFragmentNativa newInstance(String position) {
        MeizuZuiXinFragmentNativa f = new MeizuZuiXinFragmentNativa();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Re-read on every onCreateView, even when the kept view is reused below.
        position = getArguments().getString("position");
        // The inflated view is kept, so a recreated view returns the same grid with no new page
        // request and no new TTInsertAD call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            // pager starts at 0, so the first request uses start=0, then 30, 60, and so on.
            MoreData(pager);
            // Checked only on first inflation; when LunchNumAD returns true,
            // TTInsertAD.loadInsertAD is called with the host activity.
            if (TimeControlUtils.LunchNumAD()){
                TTInsertAD.loadInsertAD(getActivity());
            }
        }
        return view;
    }

    /**
     * Fetches one page at the given offset. The caller must already have set pager to start. Both
     * failure paths roll pager back by 30, so a failed start=60 leaves pager at 30 and the next
     * attempt retries 60. When isSetWifiProxy reports true, no request is made.
     */
    private void MoreData(int start) {
        if (!TimeControlUtils.isSetWifiProxy(getActivity())) {
            MyProgressDialog.dialogShow(getActivity());
            AsyncHttpClientUtil.getInstance().get(moreurl + position + moreurl1 + "&start=" + start, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // Any exception while decoding, parsing or placing the page is printed and
                    // dropped rather than passed to the HTTP library.
                    try {
                        String data = new String(bytes);
                        // Hidden before parsing, so the dialog closes even when parsing throws or
                        // an early return is taken.
                        MyProgressDialog.dialogHide();
                        MZPicModle modle = GsonUtil.buildGson().fromJson(data, MZPicModle.class);
                        MZPicModle.ValueBean values = modle.getValue();
                        if (values == null) {
                            ToastUtil.toastShow(getActivity(), "暂无数据");
                            return;
                        }
                        List<MZPicModle.ValueBean.DataBean> result = values.getData();
                        if (result == null) {
                            ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                            return;
                        }
                        moredata.addAll(result);
                        // Ads are requested once per successful page, and only when the cancelad
                        // preference is false and TimeControlUtils.getOpen() is true; each such
                        // page starts a fresh NativeExpressAD load.
                        boolean cancelad = SharedPreUtils.getBoolean("cancelad");
                        if (cancelad == false) {
                            boolean open = TimeControlUtils.getOpen();
                            if (open == true){
                                initNativeExpressAD();
                            }
                        }
                        // Redraws the grid with the new items; ads arrive later through
                        // onADLoaded, which notifies again.
                        myAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    MyProgressDialog.dialogHide();
                    pager = start - 30;
                    TToast.makeText(getActivity(), "服务器异常，数据加载失败");
                }
            });
        } else {
            pager = start - 30;
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built in iniUI with moredata and mAdViewPositionMap, so it reads the same list and slot map
     * that this fragment changes.
     */
    private MeizuPicNative myAdapter;

    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.tool_bar_title);
        toolbarTitle.setText("美女图片精选");
        TextView toolbarTv = (TextView) view.findViewById(R.id.tv_share);
        toolbarTv.setText("搜索");
        toolbarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchMeizuActivity.class);
                startActivity(intent);
            }
        });
        RecyclerView gride = (RecyclerView) view.findViewById(R.id.gride);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gride.setLayoutManager(layoutManager);
        // mAdViewPositionMap has a field initializer, and Java runs those before any method, so
        // the map already exists here even though it is declared further down.
        myAdapter = new MeizuPicNative(getActivity(), moredata,mAdViewPositionMap,moredata);
        gride.setAdapter(myAdapter);
        myAdapter.setCustomAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new ForumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the tapped item's big image; the adapter's index is used directly as an
                // index into moredata.
                PicActivity.StartActivity(getActivity(),moredata.get(position).getBig_pap_address());
            }
        });
        gride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] positions = new int[gridLayoutManager.getSpanCount()];
                        gridLayoutManager.findLastVisibleItemPositions(positions);
                        // One last-visible position comes back per column, and the largest is the
                        // last item on screen. For 27, 29 and 28 with 30 items, 29 equals
                        // getItemCount() - 1, so the next page is requested.
                        lastVisibleItem = findMax(positions);
                    }
                    // 时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    // 如果相等则说明已经滑动到最后了
                    if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        int newPager = pager + 30;
                        // pager advances as the request is sent; MoreData sets it back when the
                        // page is refused or fails.
                        pager = newPager;
                        MoreData(newPager);
                        srlForum.setRefreshing(false);
                    }
                }
            }
        });
    }
    /**
     * Holds the latest batch passed to onADLoaded; each new batch replaces the reference.
     */
    private List<NativeExpressADView> mAdViewList;
    @Override
    public void onDestroy() {
        // Each ad view in that list is destroyed before the fragment's own teardown; null means no
        // batch has loaded yet.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
        super.onDestroy();
    }
    private NativeExpressAD mADManager;
    /**
     * Gap between ad slots in one batch, and the step used to skip taken slots. It is public and
     * not final, so a change affects every instance.
     */
    public static int ITEMS_PER_AD = 16;

    /**
     * Creates a NativeExpressAD with the id from SplashModle.getNativedtnrQ() and asks for
     * AD_COUNT ads. Results come back through the listener, which places them in the grid.
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(120, 180);
        mADManager = new NativeExpressAD(getActivity(), adSize, SplashModle.getSplashModle().getNativedtnrQ(), new NativeExpressAD.NativeExpressADListener() {
            private static final String TAG = "原生";

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG, "onADLoaded: " + adList.size());
                mAdViewList = adList;
                for (int pos = 0; pos < mAdViewList.size(); pos++) {
                    // Slots follow FIRST_AD_POSITION + 16 * index, so a batch of three aims at 3,
                    // 19 and 35. The local position hides the fragment's position field and means
                    // an adapter slot. When a later batch finds 3 and 19 taken, its first ad moves
                    // on to 35.
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * pos;
                    // Slots that an earlier page's ads hold are passed over, so each batch goes on below them.
                    while (mAdViewPositionMap.containsValue(position)) position += ITEMS_PER_AD;
                    // An ad is placed only if its slot lies within the loaded items; with 30
                    // items, slot 35 is passed over and that view is not put in the map.
                    if (position < moredata.size()) {
                        mAdViewPositionMap.put(mAdViewList.get(pos), position); // 放入MAP中便于后续的查找
                        myAdapter.addADViewToPosition(position, mAdViewList.get(pos));
                    }
                    // When USE_CUSTOM_DIALOG is true, the download-confirm listener goes on every
                    // ad in the batch, whether placed or not.
                    if(DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        mAdViewList.get(pos).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }
                myAdapter.notifyDataSetChanged();// 数据集变化通知adapter更新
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
                // 当广告模板中的关闭按钮被点击时调用，不再展示这条广告
                if (myAdapter != null) {
                    // Reads back the slot recorded when this ad was placed and asks the adapter to
                    // remove the ad from that index.
                    int index = mAdViewPositionMap.get(adView);
                    myAdapter.removeADView(index, adView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e(TAG, "onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }
        });
        // AD_COUNT is the number of ads requested in one load.
        mADManager.loadAD(AD_COUNT);
    }

    /**
     * Read once, when the class is initialized, from the string given by
     * SplashModle.getNativeadnum(); a non-numeric string makes Integer.parseInt throw
     * NumberFormatException at that point.
     */
    public static final int AD_COUNT = Integer.parseInt(SplashModle.getSplashModle().getNativeadnum());
    /**
     * Slot of the first ad in every batch; because slots must be below moredata.size(), at least 4
     * items must be loaded for it to be used.
     */
    public static int FIRST_AD_POSITION = 3; // 第一条广告的位置
    /**
     * Maps each placed ad view to its slot. The values must stay distinct for the skipping loop in
     * onADLoaded, and onADClosed reads slots back from here.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    //找到Int数组中的最大值，没有排序方法
    private int findMax(int[] arr) {
        // Expects at least one element, since arr[0] seeds the maximum; {4, 9, 2} returns 9.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Offset of the page last requested, a multiple of 30 starting at 0. Both load paths advance
     * it before calling MoreData.
     */
    int pager = 0;

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // A pull from the top only stops the spinner; any other direction asks for the next page,
        // as reaching the grid's end does.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            int newPager = pager + 30;
            pager = newPager;
            MoreData(newPager);
            srlForum.setRefreshing(false);
        }
    }

}
