/*
 * Shows the wallpapers of one album, loading them 30 at a time as the user scrolls, and opens a
 * full-screen pager when one is tapped. onCreate reads the album id from the "ID" extra, wires the
 * views, requests the first page with skip 0 and may load an interstitial ad. Each page is
 * appended to mlist, which both the grid adapter and the tap handler read. pageOffset tracks the
 * skip of the last requested page and is rolled back when a request is refused or fails. The
 * activity also listens for native express ads and places a loaded one in bannerContainer.
 */
package com.app.tpdd.androidbizhi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.tpdd.R;
import com.app.tpdd.activity.base.BaseActivity2;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.mzmodle.AndroidMNzhuanjiDetailModel;
import com.app.tpdd.pictureview.ImagePagerActivity;
import com.app.tpdd.pictureview.PictureConfig;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.app.tpdd.views.GridView_ScrollView;
import com.app.tpdd.views.ScrollViewExt;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidMNDetailActivity extends BaseActivity2 implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    private NativeExpressAD nativeExpressAD;//定义广告
    private NativeExpressADView nativeExpressADView;
    ViewGroup bannerContainer;
    private ImageView bannerimg;
    String albumUrlPrefix = "http://service.picasso.adesk.com/v1/wallpaper/album/";
    /**
     * A page URL is albumUrlPrefix + albumId + albumUrlSuffix + skip. With skip 60 it ends in
     * "order=new&skip=60" and asks for the 30 items after the first 60.
     */
    String albumUrlSuffix = "/wallpaper?limit=30&adult=false&first=1&order=new&skip=";
    String defaultWallpaperUrl = "http://service.picasso.adesk.com/v1/wallpaper/album/55d4284d69401b03a4bb5dab/wallpaper?limit=30&adult=false&first=1&order=new";
    /**
     * Skip value of the last requested page. It starts at 0 and grows by 30 on each scroll to the
     * bottom, and goes back when that page is refused or fails.
     */
    int pageOffset;
    /**
     * Set from the "ID" intent extra in onCreate and placed into every page URL.
     */
    private String albumId;
    /**
     * Grows by one page per successful response and is never cleared, so grid position i is the
     * i-th wallpaper loaded.
     */
    List<AndroidMNzhuanjiDetailModel.ResBean.WallpaperBean> mlist = new ArrayList<>();
    private myAdapter myAdapter;

    /**
     * Left empty; this activity does all its setup in onCreate instead.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLoadData() {
    }

    @Override
    public void onDestroy() {
        // Releases the native ad view, if one was loaded, before the activity is destroyed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.androidmndetail_activity);
        albumId = getIntent().getStringExtra("ID");
        initTitleUI();
        // The first page uses skip 0, matching pageOffset's starting value.
        initData(0);
        if (TimeControlUtils.LunchNumAD()) {
            showAD();
        }
    }

    private UnifiedInterstitialAD iad;
    private String posId;

    /**
     * Caches one interstitial per placement id taken from getInteridQ. A changed id closes and
     * destroys the old ad before a new one is built.
     */
    private UnifiedInterstitialAD getIAD() {
        String pluginid = SplashModle.getSplashModle().getInteridQ();

        if (this.iad != null && posId.equals(pluginid)) {
            return this.iad;
        }

        posId = pluginid;

        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }

        if (this.iad == null) {
            Map<String, String> exts = new HashMap<String, String>();
            exts.put("tag_i1", "value_i1");
            exts.put("tag_i2", "value_i2");
            this.iad = new UnifiedInterstitialAD(this, pluginid, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Here the ad is shown as soon as it is received, and the custom download
                    // dialog is attached afterwards. onNoAD does nothing, so no other ad is tried.
                    if (iad != null) {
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
                public void onRenderFail() {

                }

                @Override
                public void onRenderSuccess() {
                }
            }, exts);
        }
        return this.iad;
    }

    @Override
    protected void onStop() {
        // Destroys the interstitial whenever the activity stops.
        if (this.iad != null) {
            this.iad.destroy();
        }
        super.onStop();
    }

    //显示广告
    private void showAD() {
        getIAD().loadAD();
    }

    private void initData(int skip) {
        // When a Wi-Fi proxy is detected, the network-error toast is shown and nothing is
        // requested. pageOffset goes back 30 so that the next scroll asks for this skip again. A
        // refused first call leaves it at -30, and the next scroll computes -30 + 30 = 0.
        if (TimeControlUtils.isSetWifiProxy(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            pageOffset = skip - 30;
            return;
        }
        String url = albumUrlPrefix + albumId + albumUrlSuffix + skip;
        AsyncHttpClientUtil.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset and parsed as
                // AndroidMNzhuanjiDetailModel. A missing res drops the page without touching
                // pageOffset.
                String s = new String(responseBody);

                AndroidMNzhuanjiDetailModel androidMNzhuanjiDetailModel = GsonUtil.buildGson().
                        fromJson(s, AndroidMNzhuanjiDetailModel.class);
                AndroidMNzhuanjiDetailModel.ResBean res = androidMNzhuanjiDetailModel.getRes();
                if (res == null) {
                    return;
                }
                List<AndroidMNzhuanjiDetailModel.ResBean.WallpaperBean> wallpaper = res.getWallpaper();
                AndroidMNzhuanjiDetailModel.ResBean.AlbumBean album = res.getAlbum();
                // The banner image follows the album cover on every page; when there is no album,
                // the image is hidden.
                if (album == null) {
                    bannerimg.setVisibility(View.GONE);
                } else {
                    String lcover = album.getLcover();
                    ImageLoader.LoaderNet(AndroidMNDetailActivity.this, R.drawable.space_shuxing, lcover, bannerimg);
                }
                // A page without wallpapers leaves the grid unchanged.
                if (wallpaper == null) return;
                mlist.addAll(wallpaper);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(AndroidMNDetailActivity.this, "服务器异常，数据加载失败", Toast.LENGTH_SHORT).show();
                // Rolls back as in the proxy case, so this skip is requested again on the next
                // scroll to the bottom.
                pageOffset = skip - 30;

            }
        });
    }


    private void initTitleUI() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        bannerimg = (ImageView) this.findViewById(R.id.bannerimg);
        GridView_ScrollView gridView_scrollView = (GridView_ScrollView) this.findViewById(R.id.gride);
        // The grid sits inside this scroll view, whose scroll-to-bottom callback drives paging.
        ScrollViewExt scrollViewExt = (ScrollViewExt) findViewById(R.id.scrollviewext);
        gridView_scrollView.setAdapter(myAdapter = new myAdapter());
        gridView_scrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The full-size wp URLs of every loaded item are passed in mlist order, so the
                // tapped grid position is the pager's start index.
                ArrayList<String> listData = new ArrayList<>();
                for (int i = 0; i < mlist.size(); i++) {
                    listData.add(mlist.get(i).getWp());
                }
                // The pager shows the image number, offers downloads using the app_name string as
                // the path, and uses R.mipmap.empty as the placeholder.
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(listData)
                        .setPosition(position)
                        .setDownloadPath(AndroidMNDetailActivity.this.getString(R.string.app_name))
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.empty)
                        .build();
                ImagePagerActivity.startActivity(AndroidMNDetailActivity.this, config);

            }
        });
        scrollViewExt.setScrollViewListener(new ScrollViewExt.IScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // load the next page of 30 items
                int skip = pageOffset + 30;
                // pageOffset moves on as the request is started; initData sets it back when the
                // page is refused or fails, so the next scroll asks for it again.
                pageOffset = skip;
                initData(skip);
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
                finish();
        }
    }

    class myAdapter extends BaseAdapter {
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Cells are recycled through the ViewHolder stored in their tag. The text view is
            // hidden once, at inflate, so only the thumbnail shows.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.layout_meinvbaog, null);
                viewHolder.mImageView = (ImageView) view.findViewById(R.id.img);
                viewHolder.text = (TextView) view.findViewById(R.id.text);
                viewHolder.text.setVisibility(View.GONE);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            // The grid uses the thumb URL, while the pager gets the full wp URL.
            ImageLoader.LoaderNet(AndroidMNDetailActivity.this, R.drawable.space_zhengfanxing, mlist.get(i).getThumb(), viewHolder.mImageView);
            return view;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        class ViewHolder {
            private ImageView mImageView;
            private TextView text;

        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // When no native ad is available, only the SDK error code and message are logged.
        Log.e("原生广告",
                String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.e("原生广告", "原生广告");
        // Any earlier native view is destroyed and the container cleared, so the container holds
        // one ad at a time. The list must hold at least one view, because only its first entry is
        // used.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        bannerContainer.addView(nativeExpressADView);
        nativeExpressADView.render();


    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {


    }


    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }



}
