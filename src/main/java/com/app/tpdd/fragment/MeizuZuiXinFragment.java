/*
 * Shows a three-column staggered grid of wallpaper entries fetched page by page from a remote
 * collection, whose id comes from the "position" argument. onCreateView inflates the layout once,
 * wires the grid, refresh layout and search link in iniUI, and requests the first page. More pages
 * are requested when the grid comes to rest with its last item visible, or on a refresh from any
 * direction other than TOP. Both paths advance the shared pager offset by 30 before calling
 * MoreData, which rolls it back on failure. Successful pages are appended to moredata, the list
 * the adapter renders, and tapping an item opens every loaded full-size image in a pager.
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

public class MeizuZuiXinFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {
    private View view;
    private SwipyRefreshLayout srlForum;
    LayoutInflater inflater;
    /**
     * Fixed query tail placed after the collection id; it ends with max=30, the same step the
     * pager moves by, and MoreData appends &start=<offset> after it.
     */
    String moreurl1 = "?os=2&mzos=3&screen_size=10x10&language=zh-CN&locale=cn&country=&imei=84846446&sn=ARJY&device_model=M&firmware=F&v=5&vc=2&net=wifi&max=30";
    /**
     * The collection id is appended directly to this base, so it must already be a valid path
     * segment.
     */
    String moreurl = "http://api-theme.meizu.com/wallpapers/public/collection/detail/";
    /**
     * Every item fetched so far, in page order; the adapter holds this same list, so items added
     * here appear after notifyDataSetChanged. Items are only ever appended.
     */
    List<MZPicModle.ValueBean.DataBean> moredata = new ArrayList<>();
    /**
     * Collection id read from the arguments; it is used only as the URL path segment, never as a
     * grid index.
     */
    String position;

    /**
     * Keeps the collection id in the arguments Bundle instead of a field, so it is still there
     * when the system recreates the fragment and onCreateView reads it back.
     */
    public static final MeizuZuiXinFragment newInstance(String position) {
        MeizuZuiXinFragment f = new MeizuZuiXinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        position = getArguments().getString("position");
        // The view is kept in a field, so a later onCreateView returns the same view without a new
        // request, and the grid keeps the items already loaded.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_meizu, container, false);
            iniUI();
            // pager starts at 0, so the first request uses start=0. Each further page adds 30
            // (30, 60, ...).
            MoreData(pager);
        }
        return view;
    }

    /**
     * Requests one page at the given offset and appends it to moredata. The caller must already
     * have set pager to start. Both failure paths set pager back to start - 30: a failed request
     * for start=60 leaves pager at 30, so the next attempt asks for 60 again. When isSetWifiProxy
     * reports true, no request is made.
     */
    private void MoreData(int start) {
        if (!TimeControlUtils.isSetWifiProxy(getActivity())) {
            MyProgressDialog.dialogShow(getActivity());
            AsyncHttpClientUtil.getInstance().get(moreurl + position + moreurl1 + "&start=" + start, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // The body is decoded with the platform default charset before Gson parses it
                    // into MZPicModle.
                    String data = new String(bytes);
                    // The dialog is hidden before parsing, so it is also closed on the two early
                    // returns below.
                    MyProgressDialog.dialogHide();
                    MZPicModle modle = GsonUtil.buildGson().fromJson(data, MZPicModle.class);
                    MZPicModle.ValueBean values = modle.getValue();
                    // A missing value object or data list shows a toast and leaves both moredata
                    // and pager unchanged.
                    if (values == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    List<MZPicModle.ValueBean.DataBean> result = values.getData();
                    if (result == null) {
                        ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                        return;
                    }
                    // Pages accumulate: items from start=30 go after those from start=0, and one
                    // notifyDataSetChanged redraws the whole grid.
                    moredata.addAll(result);
                    myAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    MyProgressDialog.dialogHide();
                    pager = start - 30;
                    TToast.makeText(getActivity(), "服务器异常，数据加载失败");
                }
            });
        } else {
            pager = start - 30;
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created in iniUI, which runs before the first MoreData, so it is set by the time a response
     * arrives.
     */
    private MeizuPicAdapter1 myAdapter;

    /**
     * Wires the refresh layout, hides the toolbar, binds the search link, then attaches the grid,
     * its click handler and its end-of-list scroll listener. onCreateView calls it only when the
     * view is first inflated.
     */
    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.tool_bar_title);
        toolbarTitle.setText("美女图片精选");
        TextView toolbarTv = (TextView) view.findViewById(R.id.tv_share);
        toolbarTv.setText("搜索");
        toolbarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchMeizuActivity.class);
                startActivity(intent);
            }
        });
        RecyclerView gride = (RecyclerView) view.findViewById(R.id.gride);
        // Three vertical columns; the scroll listener below reaches this manager through its
        // StaggeredGridLayoutManager branch.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gride.setLayoutManager(layoutManager);
        myAdapter = new MeizuPicAdapter1(getActivity(), moredata);
        gride.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(new MeizuPicAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // The viewer gets every loaded big-image address plus the tapped index, so it
                // opens on the tapped image and can swipe through all loaded ones.
                ArrayList<String> picsUrl = new ArrayList<String>();
                for (int i = 0; i < moredata.size(); i++) {
                    picsUrl.add(moredata.get(i).getBig_pap_address());
                }
                PictureConfig config = new PictureConfig.Builder().setListData(picsUrl)
                        .setPosition(position).setDownloadPath("美图搜搜").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.empty).build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });
        gride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check runs only when the grid comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // A staggered grid reports one last-visible position per column, and the
                        // largest is the last item on screen. For columns ending at 27, 29 and 28,
                        // findMax gives 29, which with 30 items equals getItemCount() - 1, so
                        // start=30 is loaded.
                        int[] positions = new int[gridLayoutManager.getSpanCount()];
                        gridLayoutManager.findLastVisibleItemPositions(positions);
                        lastVisibleItem = findMax(positions);
                    }
                    // 时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    // 如果相等则说明已经滑动到最后了
                    if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        int newPager = pager + 30;
                        // pager advances as the request is sent; MoreData sets it back when the
                        // page is refused or fails.
                        pager = newPager;
                        MoreData(newPager);
                        // The refresh spinner is stopped at once; the progress dialog from
                        // MoreData shows loading instead.
                        srlForum.setRefreshing(false);
                    }
                }
            }
        });
    }

    //找到Int数组中的最大值，没有排序方法
    private int findMax(int[] arr) {
        // Expects at least one element, since arr[0] seeds the maximum; {4, 9, 2} returns 9.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Offset of the page last requested, a multiple of 30 starting at 0. Both load paths advance
     * it before calling MoreData.
     */
    int pager = 0;

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // A pull from the top loads nothing and only stops the spinner; any other direction asks
        // for the next page, as reaching the grid's end does.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            int newPager = pager + 30;
            pager = newPager;
            MoreData(newPager);
            srlForum.setRefreshing(false);
        }
    }

}
