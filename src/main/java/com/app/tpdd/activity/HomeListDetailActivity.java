/*
 * Shows one article's text for the classid and id passed from HomeListActivity, together with an
 * ad banner, a back button and a share action. The BaseActivity1 hooks split the work:
 * initLoadData copies the intent extras into fields, initViews inflates the layout and binds the
 * views, and loadData sends the GetInfo request whose success handler fills tv_tit and mTvContent.
 * The share button and Copy both read the current text of mTvContent, so before the response
 * arrives they pass whatever the view already shows.
 */
package com.app.tpdd.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.activity.base.BaseActivity1;
import com.app.tpdd.beans.Content;
import com.app.tpdd.modle.BannerUrl;
import com.app.tpdd.utils.H;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.views.ShowBannerInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class HomeListDetailActivity  extends BaseActivity1 implements View.OnClickListener {


    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private String classid;
    private String aid;

    ArrayList<BannerUrl> listimg=new ArrayList<>();
    private RelativeLayout rl_health_viewpg;
    private TextView tv_tit;
    private Button randon;
    /**
     * Parsed body of the last successful GetInfo response, written by both iniData and iniData2.
     */
    Content content;

    private String title;
    /**
     * UserId extra; only iniData2 sends it, as the userid parameter.
     */
    private String userid;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLoadData() {

        // Extra keys are case-sensitive: HomeListActivity sends "Title", "classid", "id" and
        // "UserId".
        title = getIntent().getStringExtra("Title");
        classid=getIntent().getStringExtra("classid");
        aid = getIntent().getStringExtra("id");
        userid = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // initTitle sets the toolbar from title, so the passed title appears only if initLoadData
        // has already run.
        setContentView(R.layout.activity_ziliao_detail);
        initUI();
        initTitle();

        iniAD();
    }

    @Override
    protected void loadData() {
        iniData();

    }
    private void initUI() {


        mTvContent = (TextView) findViewById(R.id.tv_content);
        tv_tit = (TextView) findViewById(R.id.tv_tit);

    }

    private void initTitle() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView  mTvShare = (TextView) findViewById(R.id.tv_share);

        // The toolbar gets the passed title, while the field tv_tit points at R.id.tv_tit, which
        // iniData fills with the server's title.
        TextView toolBarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolBarTitle.setText(title);
        mTvShare.setVisibility(View.VISIBLE);
        mTvShare.setOnClickListener(this);
    }
    private void iniAD() {
        View rlBanner = findViewById(R.id.rl_ziLiao_banner);

        ViewPager mVpBanner = (ViewPager) findViewById(R.id.vp_ziLiao_banner);

        ImageView ad_default = (ImageView) findViewById(R.id.ad_defalt);
        new ShowBannerInfo(this, rlBanner, mVpBanner,ad_default);

    }
    /**
     * Fetches the article through H.TuKu with enews=GetInfo, tbname=article and the passed classid
     * and id.
     */
    private void iniData() {
        MyProgressDialog.dialogShow(this);


        RequestParams params = new RequestParams();
        params.put("enews", "GetInfo");
        params.put("classid", classid);
        params.put("tbname", "article");
        params.put("id", aid);


        H.TuKu(params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();

                String json = new String(bytes);
                Log.e("资料详情", json);

                 content = GsonUtil.buildGson().fromJson(json,Content.class);

                // aid is overwritten with the id the server returns, so any later request uses the
                // server's value.
                aid = content.getInfo().getAid();

                String picsay = content.getInfo().getPicsay();
                String title = content.getInfo().getTitle();

                // picsay is parsed as HTML, so its tags render as formatting, and only the visible
                // text reaches the share and copy actions.
                mTvContent.setText(Html.fromHtml(picsay));
                tv_tit.setText(title);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                Toast.makeText(HomeListDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Variant of iniData that sends userid instead of tbname. It puts picsay into mTvContent as
     * raw text, so HTML tags stay visible, and it leaves tv_tit untouched.
     */
    private void iniData2() {
        MyProgressDialog.dialogShow(this);


        RequestParams params = new RequestParams();
        params.put("enews", "GetInfo");
        params.put("classid", classid);
        params.put("id", aid);
        params.put("userid", userid);


        H.TuKu(params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();

                String json = new String(bytes);
                Log.e("资料详情", json);

                 content = GsonUtil.buildGson().fromJson(json,Content.class);

                aid = content.getInfo().getAid();
                String picsay = content.getInfo().getPicsay();

                mTvContent.setText(picsay);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                Toast.makeText(HomeListDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Puts the article text as currently displayed on the system clipboard as plain text, then
     * confirms with a toast.
     */
    public void Copy() {
        ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("复制链接",mTvContent.getText().toString());
        cmb.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功！", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_share) {

                // The local string shadows the field content; the share chooser receives the
                // visible text of mTvContent as text/plain.
                String content = mTvContent.getText().toString();
                ShareCompat.IntentBuilder
                        .from(this)
                        .setType("text/plain")
                        .setText(content)
                        .startChooser();

        }

    }
}
