/*
 * Shows a two-column staggered list of articles for the classid passed in the intent, loaded page
 * by page from Constants.SearchUrl. onCreate reads the extra, starts the first request, then sets
 * up the refresh layout and the RecyclerView. iniData's callbacks append each page to mList, store
 * the server's total count in tnum and notify the shared adapter. A bottom pull in onRefresh
 * weighs tnum against page to decide whether another page exists, and tapping an item opens
 * HomeListDetailActivity with that item's fields.
 */
package com.app.tpdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.adapter.ForumAdapter;
import com.app.tpdd.beans.HomeListModle;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.SpacesItemDecoration;
import com.app.tpdd.views.ShowBannerInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.DateFormatUtils;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeListActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener {


    /**
     * Category id from the intent extra "classid", sent with every list request; it is null when
     * the extra is absent.
     */
    private String classid;
    private ForumAdapter myAdapter;

    /**
     * Last page requested, starting at 1. onRefresh raises it before a fetch and lowers it back
     * when there is nothing more; a failed fetch lowers it back too, so the next pull asks again.
     */
    int page=1;

    /**
     * Items from every page loaded so far, in arrival order. It is handed to ForumAdapter in
     * iniUI, and iniData appends to it before calling notifyDataSetChanged.
     */
    List<HomeListModle.InfoBean.ListBean> mList = new ArrayList<>();

    private SwipyRefreshLayout srlForum;




    private View rlBanner;
    private ViewPager vpBanner;
    /**
     * Total item count from the num field of the last successful response; onRefresh splits it
     * into pages of 10. It stays 0 until the first response arrives.
     */
    private int tnum;
    private ImageView ad_defalt;
    /**
     * InfoBean of the last successful response; the item click handler ignores taps while it is
     * null.
     */
    HomeListModle.InfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);

        // iniData runs before iniUI, yet its callbacks use srlForum and myAdapter, so they depend
        // on the response being delivered after onCreate has returned.
        iniIntent();
        iniData(page);
        iniUI();
        iniTitle();
    }

    private void iniTitle() {
        ad_defalt = (ImageView) findViewById(R.id.ad_defalt);
        rlBanner = findViewById(R.id.rl_ziLiao_banner);
        vpBanner = (ViewPager) findViewById(R.id.vp_ziLiao_banner);
        new ShowBannerInfo(this,rlBanner,vpBanner,ad_defalt);

        TextView tv_tit = (TextView) findViewById(R.id.tool_bar_title);
        TextView mIVback = (TextView) findViewById(R.id.iv_back);
        TextView mTvShare = (TextView) findViewById(R.id.tv_share);
        tv_tit.setVisibility(View.VISIBLE);
        tv_tit.setText("更多详情");
        mIVback.setVisibility(View.VISIBLE);
        mIVback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void iniIntent() {

        classid = getIntent().getStringExtra("classid");

    }
    /**
     * Requests one page with enews=GetList, classid and the page number as text, while a progress
     * dialog is shown. The parameter shadows the field, so the failure handler counts from the
     * page that was asked for: a failed request for page 3 sets the field to 2.
     */
    private void iniData(int page) {
        MyProgressDialog.dialogShow(this);
        RequestParams params = new RequestParams();
        params.put("enews", "GetList");
        params.put("classid", classid);
        params.put("page", page+"");
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();
                srlForum.setRefreshing(false);

                String json = new String(bytes);
                Log.e("homeList信息",json);
                HomeListModle listModle = GsonUtil.buildGson().fromJson(json, HomeListModle.class);
                info = listModle.getInfo();
                // A response without an info object stops here: nothing is appended and tnum keeps
                // its previous value.
                if (info==null)return;
                List<HomeListModle.InfoBean.ListBean> list = info.getList();
                String num = info.getNum();
                // num arrives as text, and Integer.valueOf throws if it is null or not a number.
                tnum = Integer.valueOf(num);
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                srlForum.setRefreshing(false);
                HomeListActivity.this.page = page - 1;
            }
        });




    }
    private void iniUI() {


        srlForum = (SwipyRefreshLayout) findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.bg_home_seleted);
        srlForum.setProgressBackgroundColor(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.list);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
         myAdapter = new ForumAdapter(this, mList);
        rv.setAdapter(myAdapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(36);
        rv.addItemDecoration(decoration);
        myAdapter.setOnItemClickLitener(new ForumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps before the first successful response are ignored. newstime is read as
                // seconds and multiplied by 1000 before formatting, so 1600000000 becomes
                // 1600000000000 milliseconds; Long.valueOf throws if it is not numeric.
                if (info==null)return;
                String strNewsTime = DateFormatUtils.formatWithYMDHms(Long.valueOf(mList.get (position).getNewstime ()) * 1000);
                // The extras carry the tapped item's classid, aid, title and picture, plus the
                // formatted time; UserId is always the text "0".
                Intent intent = new Intent(HomeListActivity.this, HomeListDetailActivity.class);
                intent.putExtra("classid", mList.get(position).getClassid());
                intent.putExtra("id", mList.get(position).getAid());
                intent.putExtra("TitlePic", mList.get(position).getTitlepic());
                intent.putExtra("NewsTime", strNewsTime);
                intent.putExtra("UserId", "0");
                intent.putExtra("Title", mList.get(position).getTitle());
                intent.putExtra("XQType", Constants.SQ);
                HomeListActivity.this.startActivity(intent);

            }
        });

    }

    /**
     * BaseAdapter over the same mList that inflates layout_xinwen1 rows and shows each item's
     * title and the picture at Constants.titlePicUrl plus titlepic. getItem returns null and
     * getItemId returns 0 for every position.
     */
    public class myAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size ();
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

            ViewHolder holder;
            // Each recycled row keeps its ViewHolder in the view tag, so the child lookups run
            // only when a row is first inflated.
            if(convertView==null){
                convertView = getLayoutInflater().inflate(R.layout.layout_xinwen1, null);

                holder=new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.img = (ImageView) convertView.findViewById(R.id.img);

                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }

            String newsTime1 = mList.get(position).getNewstime();
            String newsTime2 = DateFormatUtils.formatWithYMDHms(Long.valueOf(newsTime1)*1000);
            holder.title.setText(mList.get(position).getTitle());
           ImageLoader.LoaderNet(HomeListActivity.this,R.drawable.space_zhengfanxing,Constants.titlePicUrl+mList.get(position).getTitlepic(),holder.img);
            return convertView;
        }

        class ViewHolder{
            private ImageView img;
            private TextView title;

        }
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
//        SwipyRefreshLayoutDirection.BOTTOM底部刷新
//        SwipyRefreshLayoutDirection.TOP顶部刷新
        if (direction==SwipyRefreshLayoutDirection.TOP){
            Log.e("条数", "数目" + tnum);
            ToastUtil.toastShow(this,"已是最新数据~");
            srlForum.setRefreshing(false);
        }else {
            // A bottom pull on an empty list only stops the spinner, so paging starts once the
            // first page has loaded.
            if (mList.size() > 0){

                // page is raised first and then compared with tnum split into pages of 10. With
                // tnum 25, page 2 gives 25/10=2 > 1 and loads. Page 3 gives 2 == 2 with a
                // remainder of 5 and loads the partial page. Page 4 gives 2 < 3, so page drops
                // back to 3 and the end toast shows. With tnum 20, page 3 hits 2 == 2 with
                // remainder 0 and also drops back.
                page++;
                Log.e("page页数", page + "");
                if (tnum / 10 == page-1) {
                    Log.e("条数if(tnum/10==page-1)", "数目" + tnum);
                    if (tnum % 10 > 0){
                        Log.e("条数tnum % 10 > 0", "数目" + tnum);
                        iniData(page);

                    }else if (tnum % 10 == 0){
                        Log.e("条数tnum % 10 == 0", "数目" + tnum);
                        page--;
                        srlForum.setRefreshing(false);
                        ToastUtil.toastShow(this,"数据已到底了");

                    }

                }else if(tnum / 10 > page - 1){
                    Log.e("条数tnum / 10 > page - 1", "数目" + tnum);
                    iniData(page);

                }else {
                    Log.e("条数else", "数目" + tnum);
                    page--;
                    Log.e("page页数else", page + "");
                    srlForum.setRefreshing(false);
                    ToastUtil.toastShow(this,"数据已到底了");
                }
            }else {
                srlForum.setRefreshing(false);
            }
        }

    }
}
