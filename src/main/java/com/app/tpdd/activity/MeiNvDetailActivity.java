/*
 * Shows a grid of images whose URLs come from a text response at the URL passed in the MNKEY
 * extra, with a pull-up that fetches that URL again and a banner ad. onCreate reads the URL, binds
 * the views and adapter in iniUI, then sends the request. The success handler splits the body with
 * TimeControlUtils.readLines, shuffles the result and appends it to mList, which the adapter and
 * the click handler read. The banner loads only when the closead preference is false and
 * SplashActivity.istime is set, and getBanner and onDestroy share bv.
 */
package com.app.tpdd.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTBannerAD;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.ShareUtil;
import com.app.tpdd.utils.SharedPreUtils;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeiNvDetailActivity extends AppCompatActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    private ProgressBar mProgressBar;
    private myAdapter adapter;

    /**
     * Image URLs in display order; each entry is trimmed every time it is used, so lines with
     * surrounding spaces still load.
     */
    List<String> mList = new ArrayList<>();

    private String listUrl;
    private SwipyRefreshLayout srlForum;
    ViewGroup bannerContainer;
    /**
     * Current ad banner view; getBanner replaces it and onDestroy releases it.
     */
    UnifiedBannerView bv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaoan_detail);
        listUrl = getIntent().getStringExtra("MNKEY");
        iniUI();
        iniData(listUrl);
        // getBanner attaches a new view to bannerContainer, and loadAD is then called on the view
        // it returns.
        if (!SharedPreUtils.getBoolean("closead") && SplashActivity.istime) {
            getBanner ().loadAD();
        }




    }

    private void iniData(String url) {

        mProgressBar.setVisibility(View.VISIBLE);

        // The request goes to listUrl itself, the full URL taken from the intent.
        AsyncHttpClientUtil.getInstance().get(listUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    String imgUrls = new String(bytes);
                    // An empty body leaves the grid as it is. Any exception is caught and printed,
                    // so a body that fails before addAll leaves mList unchanged.
                    if (imgUrls.isEmpty())return;
                    List<String> list = TimeControlUtils.readLines(imgUrls);
                    // The order is randomised on every load, and each batch is appended after what
                    // is already shown, so repeating the request adds the URLs again in a new
                    // order.
                    Collections.shuffle(list);
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mProgressBar.setVisibility(View.GONE);

            }
        });

    }

    private void iniUI() {
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        srlForum = (SwipyRefreshLayout) findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        ((TextView)findViewById(R.id.tool_bar_title)).setText(R.string.app_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        GridView gridView = (GridView) findViewById(R.id.gride);
        gridView.setAdapter(adapter = new myAdapter());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped URL is trimmed before PicActivity opens it, matching the string used
                // to load the thumbnail.
                if (mList==null||mList.isEmpty())return;
                PicActivity.StartActivity(MeiNvDetailActivity.this,mList.get(position).trim());

            }
        });
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // A bottom pull requests the same URL again and appends the result. The spinner stops at
        // once rather than when the response arrives, while the progress bar covers the wait.
        if (direction == SwipyRefreshLayoutDirection.TOP) srlForum.setRefreshing(false);
        else {
            iniData(listUrl);
            srlForum.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId ();
        if(id==R.id.iv_back){
            finish ();
        }else  if(id==R.id.tv_share){
            ShareUtil.sharedown (this);
        }
    }

    public  class myAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns 0 for an empty list, so the grid shows nothing until the first response
            // arrives.
            if (mList==null||mList.isEmpty())return 0;
            else {
                return mList.size ();
            }
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the URL; the click handler and getView read
            // mList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The ViewHolder is stored in the row tag, so a recycled row skips findViewById.
            if (convertView==null){
                convertView=getLayoutInflater ().inflate (R.layout.layout_home_item, null);
                holder=new ViewHolder();
                holder.imgView=(ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }

            if (mList==null||mList.isEmpty())return  convertView;
            ImageLoader.LoaderNet(MeiNvDetailActivity.this,R.drawable.space_zhengfanxing, mList.get(position).trim(),holder.imgView);


            return convertView;

        }

        class ViewHolder {
            private ImageView imgView;
        }
    }

    @Override
    public void onDestroy() {
        // Both the banner view and the TTBannerAD fallback are released before super.onDestroy.
        if(bv!=null) {
            bv.destroy();
        }

        TTBannerAD.ADDestroy (this);

        super.onDestroy();
    }
    /**
     * Removes and destroys any previous banner, then creates a new one with the banneridQ from
     * SplashModle and adds it to bannerContainer using getUnifiedBannerLayoutParams. Loading is
     * left to the caller.
     */
    private UnifiedBannerView getBanner() {
        if(bv != null){
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        String banneridQ = SplashModle.getSplashModle().getBanneridQ();
        bv = new UnifiedBannerView(this, banneridQ, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // When no ad is returned, TTBannerAD loads a banner with the csjbannerid into the
                // same container, passing 450 and 70.
                String csjbannerid = SplashModle.getSplashModle().getCsjbannerid();
                TTBannerAD.LoadBannerAD(MeiNvDetailActivity.this,csjbannerid,bannerContainer,450,70);
            }
            @Override
            public void onADReceive() {
                // The custom download confirmation listener is attached only when
                // DownloadConfirmHelper.USE_CUSTOM_DIALOG is set.
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }
            @Override public void onADClosed() { }
            @Override public void onADExposure() { }
            @Override public void onADClicked() { }
            @Override public void onADLeftApplication() { }
        });
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width, with height equal to the width divided by 6.4 and rounded: a
        // 1080-pixel-wide screen gives 168.75, rounded to 169.
        return new FrameLayout.LayoutParams(screenSize.x,Math.round(screenSize.x / 6.4f));
    }

}
