/*
 * Shows and posts comments for one item, identified by the intent extras "id" and "classid".
 * iniData GETs the list (enews=GetPlList), replaces mList and notifies myAdapter. sendData POSTs a
 * new comment (enews=AddAppPl) with the current UserInfo and, on success, clears the input and
 * calls iniData again. A global-layout listener scrolls the root view so the input area stays
 * above the soft keyboard. onCreate's order matters: the extras are read first, and the adapter is
 * created in iniUI before any response can call notifyDataSetChanged.
 */
package com.app.tpdd.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.activity.base.BaseActivity;
import com.app.tpdd.beans.PLModle;
import com.app.tpdd.beans.UserInfo;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.MyUtitls;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.DateFormatUtils;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PinglunActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rootView;
    private EditText etContent;
    private LinearLayout scrollToInput;
    private ListView mListView1;
    private myAdapter myAdapter;
    private Button mButton;
    private View rlBanner;
    private ViewPager vpBanner;
    private ImageView ad_defalt;
    String content;
    private int tnum;
    private String id;
    private EditText mEditText;
    int page = 1;
    /**
     * Backing list that myAdapter reads directly; each fetch clears and refills it.
     */
    List<PLModle.ListBean> mList = new ArrayList<>();
    private String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl);
        // Runs before iniData so the request carries the ids, and iniUI runs before iniData so
        // myAdapter exists when the response arrives.
        iniItent();
        iniUI();
        iniData();

    }

    private void iniItent() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        classid = intent.getStringExtra("classid");
    }

    private void iniData() {
        RequestParams mParams = new RequestParams();
        mParams.put("enews", "GetPlList");
        mParams.put("id", id);
        mParams.put("classid", classid);

        AsyncHttpClientUtil.getInstance().get(Constants.plurl, mParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset.
                String jsonstr = new String(bytes);
                Log.e("评论列表", jsonstr);
                // The list is cleared before the status is checked, so a response with zt other
                // than 1 leaves the list empty and toasts the server's text.
                mList.clear();
                PLModle modle = GsonUtil.buildGson().fromJson(jsonstr, PLModle.class);
                int zt = modle.getZt();
                String text = modle.getText();
                if (zt == 1) {
                    List<PLModle.ListBean> list = modle.getList();
                    mList.addAll(list);
                } else {
                    Toast.makeText(PinglunActivity.this, text, Toast.LENGTH_SHORT).show();
                }
                // Called in both branches so the view redraws after the clear.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network failure leaves the previously shown list untouched.
                Toast.makeText(PinglunActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void iniUI() {
        mButton = (Button) findViewById(R.id.btn_send);
        mButton.setOnClickListener(this);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        scrollToInput = (LinearLayout) findViewById(R.id.scrollToInput);
        etContent = (EditText) findViewById(R.id.edt_fatie_content);
        mListView1 = (ListView) findViewById(R.id.listview1);
        myAdapter = new myAdapter();
        mListView1.setAdapter(myAdapter);
        // Runs on every layout pass, including when the keyboard opens or closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // The gap between the root height and the bottom of the visible frame is taken as
                // the keyboard height. For example, 2340 - 1500 = 840; the 100-pixel threshold
                // keeps small gaps from counting as a keyboard.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 100) {
                    // 此时表示键盘可见，软键盘高度
                    int[] position = new int[2];
                    // 获取输入区域在窗体的位置
                    scrollToInput.getLocationInWindow(position);

                    // Distance by which the bottom of the input area sits below the visible area:
                    // an area at y=1400 and 200 tall, with a visible bottom of 1500, gives 1600 -
                    // 1500 = 100, so the root scrolls up by 100.
                    int scrollHeight = (position[1] + scrollToInput.getHeight()) - r.bottom;

                    rootView.scrollTo(0, scrollHeight);
                } else {
                    // With the keyboard hidden, the scroll is reset to the top.
                    rootView.scrollTo(0, 0);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button enabled only while the field holds text.
                if (!TextUtils.isEmpty(s)) {
                    mButton.setEnabled(true);
                } else {
                    mButton.setEnabled(false);
                }
            }
        });

    }

    private void sendData() {
        // Author fields userid, username and rnd come from the shared UserInfo and go into the
        // post unchanged.
        UserInfo info = UserInfo.getUserInfo();
        MyUtitls.hideKeyboard(this);
        content = etContent.getText().toString();

        RequestParams params = new RequestParams();
        params.put("enews", "AddAppPl");
        params.put("userid", info.getUserid());
        params.put("username", info.getUsername());
        params.put("rnd", info.getRnd());
        params.put("id", id);
        params.put("classid", classid);
        params.put("saytext", content);

        AsyncHttpClientUtil.getInstance().post(Constants.plurl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                Log.e("评论内容", json);
                try {
                    JSONObject jb = new JSONObject(json);
                    // getInt and getString throw when "zt" or "text" is missing; the catch below
                    // swallows this, so the user sees no message.
                    int zt = jb.getInt("zt");
                    String text = jb.getString("text");
                    // On zt 1 the field is cleared and the whole list is fetched again so the new
                    // comment appears; zt 0 only shows the server text, and other values show
                    // nothing.
                    if (zt == 1) {
                        Toast.makeText(PinglunActivity.this, text, Toast.LENGTH_SHORT).show();
                        etContent.setText("");
                        iniData();
                    }
					if (zt == 0) {
						Toast.makeText(PinglunActivity.this, text, Toast.LENGTH_SHORT).show();
					}

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // A network failure while posting keeps the input, so it can be sent again.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(PinglunActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the send button is routed here.
        if (v.getId() == R.id.btn_send) {
                sendData();
        }
    }

    public class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // getItem returns the position, not the comment bean, so rows read mList directly.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and then recycled; the holder stored in the tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.pinglun_item, null);
                holder = new ViewHolder();
                holder.imgView = (TextView) convertView.findViewById(R.id.imgView);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // saytime is a string of seconds and is multiplied into milliseconds, e.g. "120"
            // becomes 120000. A non-numeric value makes Long.valueOf throw while the row is built.
            String date = DateFormatUtils.formatWithYMDHms(Long.valueOf(mList.get(position).getSaytime()) * 1000);
            holder.imgView.setText("用户<" + mList.get(position).getUsername() + ">    发表于" + date);
            holder.title.setText(mList.get(position).getSaytext());
            holder.time.setText("发表时间：" + date);
            return convertView;
        }
    }

    class ViewHolder {
        private TextView imgView;
        private TextView time;
        private TextView title;
    }
}
