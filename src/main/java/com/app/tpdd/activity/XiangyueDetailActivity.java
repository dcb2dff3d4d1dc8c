/*
 * Shows one sports meetup, named by the aid and classid intent extras, and lets the user act on
 * it. onCreate reads the extras and binds the views. It then sets up the toolbar and starts
 * iniData, which fetches the record with enews GetInfo, fills the labels and swaps the entrant
 * list behind myAdapter. A pull from the top repeats that fetch. The toolbar action and the public
 * cancle and tousu handlers each send one GET to the same Constants.SearchUrl endpoint with the
 * cached UserInfo and aid, then only toast the server's text; none of them reloads the details.
 */
package com.app.tpdd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.beans.UserInfo;
import com.app.tpdd.modle.HomeListDetailModle0;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.views.ListView_ScrollView;
import com.app.tpdd.views.ShowBannerInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.DateFormatUtils;
import com.mygeneral.utils.GsonUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the toolbar back and action views and as the refresh listener
 * of srlForum.
 */
public class XiangyueDetailActivity extends AppCompatActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    private ViewPager vpBanner;
    private View rlBanner;
    TextView title;
    TextView stime;
    TextView newstime;
    TextView place;
    TextView truename;
    TextView number;
    TextView truenumber;
    TextView phone;
    TextView smalltext;
    TextView pname;
    TextView cname;
    private String classid;
    private String aid;
    private String classname;
    TextView status;
    /**
     * Read once in onCreate; the join, complaint and cancel requests take username, userid, rnd
     * and the other user fields from this object.
     */
    private UserInfo userInfo;
    /**
     * Entrants shown by myAdapter; iniData clears and refills it on each successful load, so a
     * refresh replaces the rows rather than appending to them.
     */
    List<HomeListDetailModle0.InfoBean.EnterlistBean> mlist = new ArrayList<>();
    private myAdapter myAdapter;
    private TextView baoming;
    private ImageView ad_defalt;
    private SwipyRefreshLayout srlForum;
    /**
     * Aid of the row most recently bound in getView. Every row carries the meetup's aid, so
     * tousuSport and cancleSport send aid itself as "id", which is set even when no row is drawn.
     */
    String id_2;
    /**
     * Raw "join" extra. The literal "join" puts the toolbar action in complaint mode and any other
     * string puts it in join mode; iniTitle and onClick both test it.
     */
    private String join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfo.getUserInfo();
        setContentView(R.layout.activity_xiangyue_detail);
        // Extras must be read before the next steps, since iniTitle tests join and iniData sends
        // classid and aid.
        iniIntent();
        // Binds srlForum, the labels and myAdapter, which iniData's callbacks write to; it has to
        // follow setContentView so findViewById can find them.
        iniui();
        iniTitle();
        iniData();
    }

    private void iniTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tool_bar_title);
        TextView ivBack = (TextView) findViewById(R.id.iv_back);
        TextView tvShare = (TextView) findViewById(R.id.tv_share);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("相约运动详情");
        ivBack.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setTextSize(16);
        // Same test as onClick, and join is not reassigned after iniIntent, so the label always
        // names the request a tap will send.
        if (join.equals("join")){
            tvShare.setText("投诉运动");
        }else {
            tvShare.setText("加入运动");
        }
        ivBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }


    private void iniIntent() {
        classid = getIntent().getStringExtra("classid");
        aid = getIntent().getStringExtra("aid");
        classname = getIntent().getStringExtra("classname");
        join = getIntent().getStringExtra("join");
    }

    /**
     * Loads the meetup with enews GetInfo, classid and id set to aid. The progress dialog opened
     * here is hidden in both callbacks and the refresh spinner is stopped in both, so a
     * pull-to-refresh that calls this again ends on either outcome.
     */
    private void iniData() {
        MyProgressDialog.dialogShow(this);
        RequestParams params = new RequestParams();
        params.put("enews", "GetInfo");
        params.put("classid", classid);
        params.put("id", aid);
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String json = new String(response);
                srlForum.setRefreshing(false);
                Log.e("XiangyueDetail详情", json);
                MyProgressDialog.dialogHide();
                HomeListDetailModle0 modle0 = GsonUtil.buildGson().fromJson(json, HomeListDetailModle0.class);
                int zt = modle0.getZt();
                String text = modle0.getText();
                // The server's text is toasted on every reply before zt is checked, so a failed
                // lookup still shows its message.
                Toast.makeText(XiangyueDetailActivity.this, text, Toast.LENGTH_SHORT).show();
                // Only zt 1 updates the screen; any other value leaves the earlier content in
                // place.
                if (zt == 1) {//状态正常
                    HomeListDetailModle0.InfoBean info = modle0.getInfo();
                    // A missing info object adds a second toast and also keeps the old content.
                    if (info == null) {
                        Toast.makeText(XiangyueDetailActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Times arrive as seconds in strings and are scaled to milliseconds before
                    // formatting, e.g. "90" becomes 90000.
                    String startTime = DateFormatUtils.formatWithYMDHms(Long.valueOf(info.getStime()) * 1000);
                    String createTime = DateFormatUtils.formatWithYMDHms(Long.valueOf(info.getNewstime()) * 1000);
                    String statusValue = info.getStatus();
                    // String concatenation turns a null field into the text "null" rather than an
                    // empty label.
                    title.setText(info.getTitle() + "");
                    stime.setText("时间：" + startTime);
                    newstime.setText("创建时间：" + createTime);
                    place.setText("地点：" + info.getPlace());
                    truename.setText("创建人：" + info.getTruename());
                    number.setText("人数：" + info.getNumber());
                    truenumber.setText("报名数：" + info.getTruenumber());
                    phone.setText("联系电话：" + info.getPhone());
                    smalltext.setText("简介：" + info.getSmalltext());
                    pname.setText("省份：" + info.getPname());
                    cname.setText("市区：" + info.getCname());
                    baoming.setText("已报名人数信息如下：" + info.getTruenumber() + "人");
                    // Codes "0" to "3" map to four status labels; any other code matches no case
                    // and leaves the status label with its previous text.
                    switch (statusValue){
                        case "0":
                            status.setText("状态：报名中");
                            break;
                        case "1":
                            status.setText("状态：报名结束");
                            break;
                        case "2":
                            status.setText("状态：运动中");
                            break;
                        case "3":
                            status.setText("状态：已过期");
                            break;
                    }
                    // Clearing before addAll makes a reload replace the list; notifyDataSetChanged
                    // then redraws myAdapter from mlist.
                    mlist.clear();
                    List<HomeListDetailModle0.InfoBean.EnterlistBean> enterlist = info.getEnterlist();
                    mlist.addAll(enterlist);
                    myAdapter.notifyDataSetChanged();


                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                srlForum.setRefreshing(false);
                Toast.makeText(XiangyueDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The banner views go to ShowBannerInfo. initRefresh runs here so that srlForum is set before
     * iniData's callbacks use it.
     */
    private void iniui() {
        rlBanner = findViewById(R.id.rl_ziLiao_banner);
        vpBanner = (ViewPager) findViewById(R.id.vp_ziLiao_banner);
        ad_defalt = findViewById(R.id.ad_defalt);
        new ShowBannerInfo(this, rlBanner, vpBanner, ad_defalt);
        initRefresh();

        title = (TextView) findViewById(R.id.title);
        baoming = (TextView) findViewById(R.id.baoming);
        stime = (TextView) findViewById(R.id.stime);
        newstime = (TextView) findViewById(R.id.newstime);
        place = (TextView) findViewById(R.id.place);
        truename = (TextView) findViewById(R.id.truename);
        number = (TextView) findViewById(R.id.number);
        truenumber = (TextView) findViewById(R.id.truenumber);
        phone = (TextView) findViewById(R.id.phone);
        status = (TextView) findViewById(R.id.status);
        smalltext = (TextView) findViewById(R.id.smalltext);
        pname = (TextView) findViewById(R.id.pname);
        cname = (TextView) findViewById(R.id.cname);
        // The entrant list is a ListView_ScrollView fed by myAdapter, which reads mlist directly.
        ListView_ScrollView listView_scrollView = findViewById(R.id.list);
        myAdapter = new myAdapter();
        listView_scrollView.setAdapter(myAdapter);

    }

    /**
     * Registers this activity as the listener, so each swipe lands in onRefresh.
     */
    private void initRefresh() {
        srlForum = (SwipyRefreshLayout) findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.bg_home_seleted);
        srlForum.setProgressBackgroundColor(R.color.colorPrimary);
        srlForum.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back view finishes the activity. The action view reruns the join test from iniTitle
        // to choose between a complaint and a join request.
        int vId = v.getId();
        if (vId == R.id.iv_back) {//返回
            finish();
            return;
        } else if (vId == R.id.tv_share) {//投诉或加入运动
            if (join.equals("join")){
                tousuSport();
            }else {
                jiaruSport();
            }
            return;
        }
    }

    /**
     * Asks to join this meetup with enews AddEnter, sending the user's name, id, rnd, phone and
     * real name along with aid. classid is the literal "6" here, not the extra read in iniIntent.
     * The details are not reloaded afterwards, so the entrant list changes only on the next
     * refresh.
     */
    private void jiaruSport() {
        MyProgressDialog.dialogShow(this);
        RequestParams params = new RequestParams();
        params.put("enews", "AddEnter");
        params.put("username", userInfo.getUsername());
        params.put("userid",userInfo.getUserid());
        params.put("rnd", userInfo.getRnd());
        params.put("aid", aid);
        params.put("phone", userInfo.getPhone());
        params.put("classid", "6");
        params.put("truename", userInfo.getTruename());
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl,params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();
                String s=new String(bytes);
                Log.e("加入运动",s);
                // A reply that is not JSON, or that lacks zt or text, throws JSONException and is
                // only printed, so no toast appears.
                try {
                    JSONObject object=new JSONObject(s);
                    int zt=object.getInt("zt");
                    String text=object.getString("text");
                    Toast.makeText(XiangyueDetailActivity.this, text, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                Toast.makeText(XiangyueDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * These take a View so they fit the click-handler signature. Both act on this meetup.
     */
    public void cancle(View view) {
        cancleSport();
    }

    public void tousu(View view) {
        tousuSport();
    }

    /**
     * Sends a complaint for this meetup, identified by aid, sent as both aid and id. A reply that
     * is not JSON is only logged.
     */
    private void tousuSport() {
        MyProgressDialog.dialogShow(this);
        RequestParams params = new RequestParams();
        params.put("enews", "ComplaintEnter");
        params.put("username", userInfo.getUsername());
        params.put("userid", userInfo.getUserid());
        params.put("rnd", userInfo.getRnd());
        params.put("aid", aid);
        params.put("classid", "6");
        params.put("id", aid);
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl,params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();
                String s=new String(bytes);
                Log.e("投诉运动",s);
                try {
                    JSONObject object=new JSONObject(s);
                    int zt=object.getInt("zt");
                    String text=object.getString("text");
                    Toast.makeText(XiangyueDetailActivity.this, text, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                Toast.makeText(XiangyueDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Withdraws the user with enews DellEnter. The parameters match tousuSport apart from enews,
     * including the literal classid "6" and aid sent as both aid and id.
     */
    private void cancleSport() {
        MyProgressDialog.dialogShow(this);
        RequestParams params = new RequestParams();
        params.put("enews", "DellEnter");
        params.put("username", userInfo.getUsername());
        params.put("userid", userInfo.getUserid());
        params.put("rnd", userInfo.getRnd());
        params.put("aid", aid);
        params.put("classid", "6");
        params.put("id", aid);
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl,params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                MyProgressDialog.dialogHide();
                String s=new String(bytes);
                Log.e("取消运动",s);
                try {
                    JSONObject object=new JSONObject(s);
                    int zt=object.getInt("zt");
                    String text=object.getString("text");
                    Toast.makeText(XiangyueDetailActivity.this, text, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
                Toast.makeText(XiangyueDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads. A swipe from the bottom just stops the spinner it
        // started.
        if (direction == SwipyRefreshLayoutDirection.TOP){
            iniData();
        }else {
            srlForum.setRefreshing(false);
        }
    }

    /**
     * Draws one row per entry of mlist and reuses rows through a ViewHolder stored as the view's
     * tag.
     */
    public class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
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
            // A recycled view already carries its holder as its tag, so only a new view is
            // inflated and searched.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_xiangyue_detial, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = convertView.findViewById(R.id.tv_time);
                holder.tv_phone = convertView.findViewById(R.id.tv_phone);
                holder.tv_username = convertView.findViewById(R.id.tv_username);
                holder.tv_jifen = convertView.findViewById(R.id.tv_jifen);
                convertView.setTag(holder);
            }
            HomeListDetailModle0.InfoBean.EnterlistBean item = mlist.get(position);
            // Join time is also in seconds, so it is scaled by 1000 as in iniData.
            String joinTime = DateFormatUtils.formatWithYMDHms(Long.valueOf(item.getTime()) * 1000);
            holder.tv_time.setText("参加时间：" + joinTime);
            holder.tv_title.setText("用户姓名：" + item.getTruename());
            holder.tv_phone.setText("联系方式：" + item.getPhone());
            holder.tv_username.setText("用户昵称：" + item.getUsername());
            holder.tv_jifen.setText("用户积分：" + item.getIntegral() + "分");
            // Rows are bound as they scroll into view, so this field ends up with whichever row
            // was drawn last; the requests send aid instead.
            id_2 = item.getAid();

            return convertView;
        }

        /**
         * Caches the five row labels so rebinding a recycled row skips findViewById.
         */
        class ViewHolder {
            private TextView tv_time;
            private TextView tv_title;
            private TextView tv_phone;
            private TextView tv_username;
            private TextView tv_jifen;
        }
    }

}
