/*
 * Shows a grid of wallpaper categories fetched from a remote category endpoint and opens
 * AndroidSecondActivity for the one tapped. onCreate wires the grid first, may load an
 * interstitial ad, then starts the request. The response handler shuffles the categories into
 * mList, the one list that both the adapter and the click listener index by position. The category
 * named "美女" stays in the list but is drawn as an empty cell and ignores taps, so positions still
 * line up. getIAD builds and caches the interstitial, keyed on the current placement id, and shows
 * it once it renders.
 */
package com.app.tpdd.androidbizhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.androidbizhi.constants.Constants;
import com.app.tpdd.androidbizhi.modle.AndroidFLModel;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.videowallper.util.DownloadConfirmHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidFenleiActivity extends AppCompatActivity {
    private UnifiedInterstitialAD iad;
    private String posId;
    /**
     * Category endpoint requested once by iniData; its response is parsed as AndroidFLModel.
     */
    String url = "http://service.picasso.adesk.com/v1/vertical/category?adult=false&first=1";
    /**
     * Backing list for the grid. Only iniData and iniJson append to it, and it is never cleared.
     */
    List<AndroidFLModel.ResBean.CategoryBean> mList = new ArrayList<>();
    private myAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_fenlei);
        // iniUI must run before iniData, because the response handler calls
        // myAdapter.notifyDataSetChanged and myAdapter is only assigned in iniUI.
        iniUI();
        // The ad is loaded only when TimeControlUtils.LunchNumAD allows it; the grid data loads
        // either way.
        if (TimeControlUtils.LunchNumAD()) {
            showAD();
        }
        iniData();
    }

    /**
     * Returns the cached interstitial while its placement id still matches the one from
     * SplashModle. Otherwise it closes and destroys the old instance and builds a new one for the
     * new id, so one ad object is held at a time.
     */
    private UnifiedInterstitialAD getIAD() {
        String pluginid = SplashModle.getSplashModle().getInterid();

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
                    // The custom download confirm dialog is attached when the ad arrives, before
                    // onRenderSuccess shows it.
                    if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                        iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // When this placement has no ad, TTInsertAD.loadInsertAD is tried instead.
                    TTInsertAD.loadInsertAD(AndroidFenleiActivity.this);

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
                    // Showing waits for a successful render rather than for onADReceive.
                    if (iad != null) {
                        iad.show();
                    }

                }
            }, exts);
        }
        return this.iad;
    }

    @Override
    protected void onStop() {
        // Releases the interstitial whenever the activity stops.
        if (this.iad != null) {
            this.iad.destroy();
        }
        super.onStop();
    }

    //显示广告
    private void showAD() {
        // loadAD only requests the ad; display happens in the listener's onRenderSuccess.
        getIAD().loadAD();
    }

    /**
     * Same parsing path as iniData's success handler, but it reads the category JSON held in
     * Constants.androidbzfl instead of a network response.
     */
    private void iniJson() {
        AndroidFLModel fromJson = GsonUtil.buildGson().fromJson(Constants.androidbzfl, AndroidFLModel.class);
        List<AndroidFLModel.ResBean.CategoryBean> category = fromJson.getRes().getCategory();
        if(category == null ){
            Toast.makeText(this,"暂无数据",Toast.LENGTH_SHORT).show();
            return;
        }
        Collections.shuffle(category);
        mList.addAll(category);
        myAdapter.notifyDataSetChanged();
    }

    private void iniData() {
        // The handler hides this dialog in onSuccess and in onFailure.
        MyProgressDialog.dialogShow(this);
        AsyncHttpClientUtil.getInstance().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Bytes are decoded with the platform default charset.
                    String json = new String(responseBody);
                    MyProgressDialog.dialogHide();
                    // An empty body or a missing res ends silently; only a missing category list
                    // shows the no-data toast.
                    if (json.isEmpty()) return;
                    AndroidFLModel androidFLModel = GsonUtil.buildGson().fromJson(json, AndroidFLModel.class);
                    AndroidFLModel.ResBean res = androidFLModel.getRes();
                    if (res == null) return;
                    List<AndroidFLModel.ResBean.CategoryBean> category = res.getCategory();
                    if (category == null) {
                        Toast.makeText(AndroidFenleiActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shuffling before adding makes the grid order differ from visit to visit; for
                    // example, categories A, B, C may appear as C, A, B.
                    Collections.shuffle(category);
                    mList.addAll(category);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AndroidFenleiActivity.this, "暂无数据,服务器异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
                Toast.makeText(AndroidFenleiActivity.this, "暂无数据,服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void iniUI() {
        ((TextView) findViewById(R.id.tool_bar_title)).setText("分类");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.grideview);
        // The assignment inside setAdapter is what makes myAdapter non-null before the iniData
        // callback uses it.
        gridView.setAdapter(myAdapter = new myAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String name = mList.get(position).getName();
                    // Taps on the "美女" cell do nothing, matching the empty cell that getView draws
                    // for it. Other categories open AndroidSecondActivity with their id under
                    // "toyxiangid" and the order "new". The try block swallows errors such as a
                    // null name.
                    if (!name.equals("美女")) {
                        Intent intent = new Intent(AndroidFenleiActivity.this, AndroidSecondActivity.class);
                        intent.putExtra("toyxiangid", mList.get(position).getId());
                        intent.putExtra("order", "new");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter over mList. getItem and getItemId return fixed values because the click listener
     * reads mList directly.
     */
    class myAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_fl_pic, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView8);
            TextView textView = (TextView) view.findViewById(R.id.list);
            String name = mList.get(position).getName();
            // The "美女" cell keeps its slot so positions match mList, but both its image and its
            // title are hidden.
            if (name.equals("美女")) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(mList.get(position).getName());
                // The cover loads from the network, with space_zhengfanxing as the placeholder.
                ImageLoader.LoaderNet(AndroidFenleiActivity.this, R.drawable.space_zhengfanxing, mList.get(position).getCover(), imageView);
            }
            return view;
        }
    }
}
