/*
 * Shows the same paged three-column picture grid as MeizuZuiReFragment, with 30 items per request
 * for the collection id given to newInstance, and mixes native express ads into it. After each
 * page is appended to moredata, initNativeExpressAD asks for AD_COUNT ads, but only when the
 * "cancelad" preference is false and TimeControlUtils.getOpen() is true. onADLoaded records a slot
 * for each ad in mAdViewPositionMap and hands it to the adapter, which shares both moredata and
 * that map. On first creation TTInsertAD.loadInsertAD may also run, tapping a picture opens
 * PicActivity with its large URL, and onDestroy destroys the most recently loaded ad views.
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

public class MeizuZuiReFragmentNativa extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Parsed once, when the class is initialized; a value that is not a decimal integer makes
     * parseInt throw and the class fail to initialize.
     */
    public static final int AD_COUNT = Integer.parseInt(SplashModle.getSplashModle().getNativeadnum());
    /**
     * Ad i of a batch aims at adapter slot FIRST_AD_POSITION + ITEMS_PER_AD * i, so three ads aim
     * at 2, 18 and 34.
     */
    public static int FIRST_AD_POSITION =2;
    public static int ITEMS_PER_AD = 16;
    String moreurl1 = "?os=2&mzos=2&screen_size=10x10&language=zh-CN&locale=cn&country=&imei=8686&sn=JY&device_model=M&firmware=2Y&v=5&vc=2&net=wifi&max=30";
    String moreurl="http://api-theme.meizu.com/wallpapers/public/collection/detail/";
    /**
     * Shared by reference with the adapter, which is given it twice, so items appended here show
     * after notifyDataSetChanged.
     */
    List<MZPicModle.ValueBean.DataBean> moredata = new ArrayList<>();
    private SwipyRefreshLayout srlForum;
    private MeizuPicNative myAdapter;
    private View view;
    String position;
    LayoutInflater inflater;

    public static final MeizuZuiReFragmentNativa newInstance(String position) {
        MeizuZuiReFragmentNativa f = new MeizuZuiReFragmentNativa();
        Bundle bdl = new Bundle();
        bdl.putString("position", position);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        position = getArguments().getString("position");
        // The view tree is built once per instance, so the first page request and the TTInsertAD
        // check run only on the first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            // The first request uses start=0, the initial value of pager.
            MoreData(pager);
            // When LunchNumAD returns true, TTInsertAD.loadInsertAD is called once alongside the
            // first page request.
            if(TimeControlUtils.LunchNumAD()){
                TTInsertAD.loadInsertAD(getActivity());
            }
        }
        return view;
    }

    //更多
    private void MoreData(int start) {
        if(TimeControlUtils.isSetWifiProxy(getActivity())){
            // pager moves one page back so this offset is requested again at the next settle at
            // the bottom.
            pager = start - 30;
            Toast.makeText(getActivity(),"当前网络异常！请检查网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        MyProgressDialog.dialogShow(getActivity());
        AsyncHttpClientUtil.getInstance().get(moreurl+position+moreurl1+"&start=" + start, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
               // Any exception while decoding, parsing or placing ads is printed and swallowed,
               // and pager keeps start, as it also does for a missing value or data list.
               try{
                   String str = new String(responseBody);
                   // Hidden before parsing so the dialog closes on every success path, including
                   // the early returns.
                   MyProgressDialog.dialogHide();
                   MZPicModle model = GsonUtil.buildGson().fromJson(str, MZPicModle.class);
                   MZPicModle.ValueBean value = model.getValue();
                   if (value == null) {
                       ToastUtil.toastShow(getActivity(), "暂无数据");
                       return;
                   }
                   List<MZPicModle.ValueBean.DataBean> data=value.getData();
                   if(data==null){
                       ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                       return;
                   }
                   moredata.addAll(data);
                   // A fresh ad batch is requested after every appended page, so later batches
                   // have new rows to land in; onADLoaded places them below slots already taken.
                   if(!SharedPreUtils.getBoolean("cancelad")  &&  TimeControlUtils.getOpen()){
                       initNativeExpressAD();
                   }
                   myAdapter.notifyDataSetChanged();
               }catch (Exception e){
                    e.printStackTrace();
               }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
                // Example: a failed start=30 sets pager back to 0, so the next settle at the
                // bottom asks for 30 again.
                pager = start - 30;
                TToast.makeText(getActivity(), "服务器异常，数据加载失败");
            }
        });
    }

    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        TextView toolBarTitle = (TextView) view.findViewById(R.id.tool_bar_title);

        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setText("搜索");
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),SearchMeizuActivity.class));
            }
        });
        RecyclerView gride = (RecyclerView) view.findViewById(R.id.gride);
        gride.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // mAdViewPositionMap is initialized at its declaration, which runs before onCreateView, so
        // the adapter receives the same map that onADLoaded fills later.
        myAdapter = new MeizuPicNative(getActivity(),moredata,mAdViewPositionMap,moredata);
        gride.setAdapter(myAdapter);
        myAdapter.setCustomAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new ForumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                try{
                    // moredata is indexed with the adapter position; any exception from the lookup
                    // or the launch is printed and the tap does nothing.
                    PicActivity.StartActivity(getActivity(),moredata.get(position).getBig_pap_address());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        gride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // GridLayoutManager is tested first because it extends LinearLayoutManager;
                    // the grid set above always takes the staggered branch.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // The largest of the spans' last visible positions is the last visible
                        // item overall.
                        StaggeredGridLayoutManager sgl = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[sgl.getSpanCount()];
                        sgl.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                    }

                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Example: with pager at 30, this request uses start=60 and pager becomes
                        // 60; MoreData sets it back when the page is refused or fails. On an empty
                        // list both sides of the test are -1, so a page is requested too.
                        int page = pager+30;
                        pager=page;
                        MoreData(page);
                        // Stops the swipe indicator; MyProgressDialog shows progress for the load
                        // itself.
                        srlForum.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // mAdViewList holds only the batch from the latest onADLoaded, so the views destroyed here
        // are that batch's; the list stays null if no batch ever loaded.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Each call to initNativeExpressAD replaces this with a new manager.
     */
    private NativeExpressAD mADManager;
    private List<NativeExpressADView> mAdViewList;
    private void initNativeExpressAD() {
        // One fixed size is passed to the SDK for every ad in the batch.
        ADSize adSize = new ADSize(120, 180);

        // The placement id comes from SplashModle; the listener below receives the results of
        // loadAD.
        mADManager = new NativeExpressAD(getActivity(), adSize, SplashModle.getSplashModle().getNativedtnrQ(),
                new NativeExpressAD.NativeExpressADListener() {
                    private static final String TAG="原生";
                    @Override
                    public void onNoAD(AdError adError) {
                        // No ad came back; the error code and message are only logged and the grid
                        // stays as it is.
                        Log.e(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                                adError.getErrorCode(), adError.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.e(TAG, "onADLoaded: " + adList.size());
                        // Kept so onDestroy can destroy these views; each load replaces the
                        // previous list.
                        mAdViewList = adList;
                        for (int i=0; i < mAdViewList.size(); i++) {

                            // Example: a second batch of 2 ads on 60 items, after a first batch
                            // took 2 and 18. Ad 0 starts at 2, passes 2 and 18 and lands on 34. Ad
                            // 1 starts at 18, passes 18 and the 34 just taken, and lands on 50.
                            int position = FIRST_AD_POSITION + ITEMS_PER_AD *i;
                            // Slots that an earlier page's ads hold are passed over, so each batch goes on below them.
                            while (mAdViewPositionMap.containsValue(position)) position += ITEMS_PER_AD;
                            // A slot at or beyond the current item count is skipped; that ad stays
                            // unplaced but remains in mAdViewList and still gets the download
                            // listener below.
                            if (position < moredata.size()) {
                                mAdViewPositionMap.put(mAdViewList.get(i), position); //放入映射表
                                myAdapter.addADViewToPosition(position, mAdViewList.get(i));
                            }
                            // Applied to every ad in the batch, placed or not.
                            if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                                mAdViewList.get(i).setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                            }

                        }
                        // One refresh after the whole batch is placed, rather than one per ad.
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
                            // The slot recorded at placement tells the adapter where to remove the
                            // ad. The map entry stays, so later batches still pass over that slot.
                            int removedPosition = mAdViewPositionMap.get(adView);
                            myAdapter.removeADView(removedPosition, adView);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        Log.e(TAG, "onADLeftApplication: " + adView.toString());
                    }
                });

        // Asks for AD_COUNT ads; the results arrive through the listener above.
        mADManager.loadAD(AD_COUNT);
    }
    /**
     * Maps each placed ad view to its adapter slot; it is shared with the adapter, and the
     * placement loop reads it to find taken slots.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    //找到数组中的最大值
    private int findMax(int[] lastPositions) {
        // Needs a non-empty array; it gets one entry per span, three here.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Start offset of the most recently requested page, set back when that page is refused or
     * fails.
     */
    int pager = 0;

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Neither pull direction reloads: a pull from the top shows an up-to-date toast, both
        // directions stop the indicator, and paging is left to the scroll listener.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            srlForum.setRefreshing(false);
        }

    }


}
