/*
 * Searches a wallpaper API for the keyword passed in as "position" and shows the images from
 * getImg_1024_768 in a grid; a tap opens the picture viewer. The first onCreateView builds the UI
 * and asks for offset 0. Each pull-up from the bottom moves page on by 99 and asks for the next
 * batch, which onSuccess appends to mList, the list the adapter reads. page moves forward before
 * each request and moves back when the request is skipped or fails, so the next pull retries the
 * same offset. A pull from the top only shows a toast.
 */
package com.app.tpdd.fragment.searchfragment;

import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.androidbizhi.modle.Android360SearchModel;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class Search360BZHPFragment extends Fragment implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    private EditText mEditText;
    private myAdapter adapter;
    private View view;
    /**
     * Default keyword, replaced in onCreateView by the "position" argument before the first
     * request.
     */
    private String title = "文艺";
    private LayoutInflater inflater;
    private SwipyRefreshLayout srlForum;
    /**
     * Offset sent as start; it steps by 99 to match count=99 in baseUrl, so the offsets go 0, 99,
     * 198.
     */
    int  page =0;
    String baseUrl = "http://wallpaper.apc.360.cn/index.php?c=WallPaper&a=search&count=99&kw=";
    List<Android360SearchModel.DataBean> mList = new ArrayList<>();

    public static Search360BZHPFragment newInstance(String position) {
        Search360BZHPFragment fragment = new Search360BZHPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // As with the cached view, setup and the first request happen only once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_search360hp, container, false);
            title = getArguments().getString("position");
            iniUI();
            SearchData(page);
        }
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(getActivity());
        }
        return view;
    }

    private void SearchData(int pager) {
        // When this check is true, the request is skipped with no message and no change to the
        // list, and the page is asked for again at the next pull-up.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            // For example, with pager 198 page drops back to 99, so the next pull-up works out 198
            // again.
            page = pager - 99;
            return;
        }
        // The keyword is URL-encoded, so spaces and non-ASCII characters reach the server intact,
        // and the offset goes last as start.
        AsyncHttpClientUtil.getInstance().get(baseUrl + Uri.encode(title) + "&start=" + pager, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                try {
                    String json = new String(responseBody);
                    // An empty body, or a null or empty data list, leaves mList untouched. Results
                    // are only appended, never cleared. Parse errors are logged, and onFailure
                    // tells of the failure.
                    if (!json.isEmpty()) {
                        Android360SearchModel model = GsonUtil.buildGson().fromJson(json, Android360SearchModel.class);
                        List<Android360SearchModel.DataBean> list = model.getData();
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Only this path rolls back; a successful response with no data leaves page
                // advanced, so the next pull-up moves on to the following offset.
                page = pager - 99;
                TToast.makeText(getActivity(), "加载失败");

            }
        });
    }


    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        mEditText = view.findViewById(R.id.editText);
        TextView searchText = view.findViewById(R.id.tv_share2);
        view.findViewById(R.id.appbar_layout).setVisibility(View.GONE);
        searchText.setVisibility(View.GONE);
        searchText.setOnClickListener(this);
        TextView mbackView = view.findViewById(R.id.iv_back);
        mbackView.setVisibility(View.GONE);
        mbackView.setOnClickListener(this);
        GridView mGrideView = view.findViewById(R.id.gride);
        adapter = new myAdapter();
        mGrideView.setAdapter(adapter);
        mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is used directly as an index into mList, which matches the grid because
                // getCount returns mList.size().
                PicActivity.StartActivity(getActivity(), mList.get(i).getUrl());
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share2) {
            startActivity(new Intent(getActivity(), SearchMeizuActivity.class));
        } else if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }


    public class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the index rather than the DataBean; the click handler reads mList itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentview, ViewGroup viewGroup) {
            ViewHolder mholder = null;
            // A recycled cell reuses the holder stored in its tag, so only new cells are inflated
            // and looked up.
            if (contentview == null) {
                contentview = getLayoutInflater().inflate(R.layout.layout_baidu, null);
                mholder = new ViewHolder();
                mholder.imgView = (ImageView) contentview.findViewById(R.id.img);
                contentview.setTag(mholder);
            } else {
                mholder = (ViewHolder) contentview.getTag();
            }
            // The placeholder drawable shows until the remote image has loaded into the cell.
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_zhengfanxing, mList.get(position).getImg_1024_768(), mholder.imgView);


            return contentview;
        }
    }

    class ViewHolder {
        private ImageView imgView;
    }



    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            // 上拉加载下一页，每页99条
            page += 99;
            SearchData(page);
            // The spinner stops as soon as the request is sent, not when the data arrives.
            srlForum.setRefreshing(false);
        }
    }

}
