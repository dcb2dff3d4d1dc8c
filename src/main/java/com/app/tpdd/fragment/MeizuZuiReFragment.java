/*
 * Shows a paged, three-column staggered grid of pictures for the collection id given to
 * newInstance, loading 30 items per request from a remote endpoint. onCreateView builds the view
 * once per instance and requests offset 0. After that, each time scrolling settles on the last
 * item, the scroll listener advances pager by 30 and calls MoreData. MoreData appends the parsed
 * items to moredata, the same list the adapter renders. Tapping an item opens a full-screen pager
 * over every loaded picture; pull gestures load nothing, so scrolling is the only way to get more.
 */
package com.app.tpdd.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.adapter.MeizuPicAdapter1;
import com.app.tpdd.modle.MZPicModle;
import com.app.tpdd.pictureview.ImagePagerActivity;
import com.app.tpdd.pictureview.PictureConfig;
import com.app.tpdd.utils.MyProgressDialog;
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

public class MeizuZuiReFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Query sent with every request; max=30 matches the step of 30 that the scroll listener and
     * the failure paths apply to pager.
     */
    String moreurl1 = "?os=2&mzos=2&screen_size=10x10&language=zh-CN&locale=cn&country=&imei=8686&sn=JY&device_model=M&firmware=2Y&v=5&vc=2&net=wifi&max=30";
    /**
     * The collection id from the arguments is appended to this path, followed by moreurl1 and the
     * start offset.
     */
    String moreurl="http://api-theme.meizu.com/wallpapers/public/collection/detail/";
    /**
     * Owned here and handed by reference to the adapter in iniUI, so appending to it and then
     * notifying the adapter is how new items appear; nothing removes items from it.
     */
    List<MZPicModle.ValueBean.DataBean> moredata = new ArrayList<>();
    private SwipyRefreshLayout srlForum;
    private MeizuPicAdapter1 myAdapter;
    private View view;
    String position;
    LayoutInflater inflater;

    /**
     * onCreateView reads the "position" argument without a null check, so the arguments must be
     * set, as this factory does.
     */
    public static final MeizuZuiReFragment newInstance(String position) {
        MeizuZuiReFragment f = new MeizuZuiReFragment();
        Bundle bdl = new Bundle();
        bdl.putString("position", position);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        position = getArguments().getString("position");
        // view is kept on the instance, so when the fragment's view is created again the same tree
        // is returned and neither the UI setup nor the first request runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            // The first request uses start=0, the initial value of pager.
            MoreData(pager);
        }
        return view;
    }

    //更多
    private void MoreData(int start) {
        // Requests the page at offset start and appends it to moredata. When isSetWifiProxy
        // reports true, the request is skipped with a toast and no dialog is shown.
        if(TimeControlUtils.isSetWifiProxy(getActivity())){
            // pager moves one page back so that the offset refused here is requested again at the
            // next settle at the bottom.
            pager = start - 30;
            Toast.makeText(getActivity(),"当前网络异常！请检查网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        MyProgressDialog.dialogShow(getActivity());
        AsyncHttpClientUtil.getInstance().get(moreurl+position+moreurl1+"&start=" + start, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset. The dialog is hidden before parsing,
                // so it also closes when the response holds no items.
                String str = new String(responseBody);
                MyProgressDialog.dialogHide();
                MZPicModle model = GsonUtil.buildGson().fromJson(str, MZPicModle.class);
                MZPicModle.ValueBean value = model.getValue();
                // On a missing value or data list pager is not set back, so the next settle at the
                // bottom asks for the following offset.
                if (value == null) {
                    ToastUtil.toastShow(getActivity(), "暂无数据");
                    return;
                }
                List<MZPicModle.ValueBean.DataBean> data=value.getData();
                if(data==null){
                    ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                    return;
                }
                // addAll has to come before notifyDataSetChanged, because the adapter reads
                // moredata directly.
                moredata.addAll(data);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
                // Example: a failed start=0 leaves pager at -30, so the next settle at the bottom
                // requests start=0 again.
                pager = start - 30;
                TToast.makeText(getActivity(), "服务器异常，数据加载失败");
            }
        });
    }

    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);

        // The toolbar is hidden, and tv_share is relabelled as a search button that opens
        // SearchMeizuActivity.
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
        // Three vertical columns, so of the branches in the scroll listener below, this fragment
        // only takes the staggered one.
        gride.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MeizuPicAdapter1(getActivity(), moredata);
        gride.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new MeizuPicAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The URL list is built in moredata order so that the tapped adapter position
                // indexes the same picture in the pager.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < moredata.size(); i++) {
                     list.add(moredata.get(i).getBig_pap_address());
                }
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(list)
                        .setPosition(position)
                        .setDownloadPath("美图搜搜")//自己设置
                        .setIsShowNumber(true)// 设置是否显示图片的数量标签
                        .needDownload(true)//长按图片时是否提示下载
                        .setPlacrHolder(R.mipmap.empty)
                        .build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });
        gride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // GridLayoutManager is tested before LinearLayoutManager because it extends
                    // it, and it would otherwise match the second test.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Each span reports its own last visible position, and the largest of them
                        // is the last visible item overall.
                        StaggeredGridLayoutManager sgl = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[sgl.getSpanCount()];
                        sgl.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                    }

                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Example: with pager at 30, this request uses start=60 and pager becomes
                        // 60. Each settle at the bottom advances start by 30, whether or not the
                        // previous request has returned; MoreData sets it back when the page is
                        // refused or fails. On an empty list both sides of the test are -1, so
                        // settling there also requests a page.
                        int page = pager+30;
                        pager=page;
                        MoreData(page);
                        // Stops the swipe indicator in case a pull had started it; the load itself
                        // shows the progress dialog instead.
                        srlForum.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    //找到数组中的最大值
    private int findMax(int[] lastPositions) {
        // Needs at least one element, and the span count here is 3. Example: spans reporting 27,
        // 29 and 28 give 29, which is then compared with getItemCount() - 1.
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
        // A pull from the top only reports that the data is current, and a pull from the bottom
        // only stops the indicator; neither reloads, since the scroll listener drives paging.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            srlForum.setRefreshing(false);
        }

    }


}
