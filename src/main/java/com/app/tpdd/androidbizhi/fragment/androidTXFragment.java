/*
 * Shows a three-column staggered grid of avatar images for one category, chosen by the "position"
 * argument indexing TITLESID. The first request shuffles its batch before appending it. Whenever
 * scrolling stops with the last item visible, pager grows by 30 and MoreData1 requests the next
 * batch with that skip, appending it in server order. Every batch goes into moredata, the list
 * handed to AndroidTXAdapter in iniUI. Item clicks index that list to open PicActivity with the
 * item's thumb. Each onCreateView also calls TTInsertAD.loadInsertAD when
 * TimeControlUtils.LunchNumAD() returns true. A pull refresh only shows a toast or stops the
 * spinner.
 */
package com.app.tpdd.androidbizhi.fragment;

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
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.androidbizhi.adapter.AndroidTXAdapter;
import com.app.tpdd.androidbizhi.modle.AndroidTXModle;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class androidTXFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Category index, re-read from the arguments on every onCreateView. It must be below
     * TITLESID.length (13), or building a request throws.
     */
    int position;
    private View view;
    /**
     * Category ids, one per position. Each request appends one as its cid value.
     */
    public static final String[] TITLESID={"55f7d4f669401b2286e9e496","55f7d50669401b227e98de4c","55f7d51f69401b227e98de4e","55f7d54e69401b2286e9e498",
                    "55f7d61269401b227e98de50","55f7d52969401b227e98de4f","55f7d4c069401b2286e9e492","55f7d4d469401b2286e9e493",
                    "55f7d53769401b2286e9e497","55f7e5df69401b22dc65fe03","55f7e6d769401b22e5797a59","55f7e7f369401b22dc65fe11","55f908c969401b22dc660045",};
    LayoutInflater inflater;
    /**
     * Its query ends in "cid=", so the category id is concatenated directly. It carries no skip.
     */
    String url="http://service.picasso.adesk.com/v1/avatar/avatar?limit=30&adult=false&first=1&order=hot&cid=";
    String moreurl ="http://service.picasso.adesk.com/v1/avatar/avatar?";
    /**
     * Ends in "skip=", so MoreData1 appends the skip number last.
     */
    String moreurl1 = "&limit=30&adult=false&first=0&order=hot&skip=";
    private AndroidTXAdapter myAdapter;
    /**
     * Shared by reference with the adapter. Both load methods append to it in place and never
     * replace it, or the adapter would keep showing the old list.
     */
    List<AndroidTXModle.ResBean.AvatarBean> moredata=new ArrayList<>();
    private SwipyRefreshLayout srlForum;
    /**
     * Skip of the last page asked for: the first page is skip 0, and it grows by 30 (limit=30 in
     * the URLs) each time the end of the list is reached.
     */
    int pager=0;
    public static final androidTXFragment newInstance(int position){
        androidTXFragment f = new androidTXFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        // Read outside the view==null check, so it is refreshed on every call, even when the view
        // and loaded list are reused.
        position=getArguments().getInt("position");
        // Inflating and the first load happen once per fragment instance. Later calls return the
        // same view.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_android, container,false);
            iniUI();
            MoreData(pager);
        }
        //插屏广告开启
       if (TimeControlUtils.LunchNumAD()){
           TTInsertAD.loadInsertAD(getActivity());
       }
        return view;
    }

    /**
     * Loads the first batch. It parses the body with Gson into AndroidTXModle, shuffles it and
     * appends it to moredata.
     */
    private void MoreData(int position) {
        if (TimeControlUtils.isSetWifiProxy(getActivity())){
            Toast.makeText(getActivity(),"当前网络异常！请检查网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        MyProgressDialog.dialogShow(getActivity());
        // this.position is the category field, not the parameter of the same name.
        AsyncHttpClientUtil.getInstance().get(url+TITLESID[this.position], new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String responseStr = new String(response);
                    MyProgressDialog.dialogHide();
                    AndroidTXModle androidTXModle= GsonUtil.buildGson().fromJson(responseStr,AndroidTXModle.class);
                    // A null res makes getRes().getAvatar() throw NullPointerException. The catch
                    // below then takes it and moredata stays unchanged.
                    List<AndroidTXModle.ResBean.AvatarBean> mdata=androidTXModle.getRes().getAvatar();
                    // A null list shows a toast and appends nothing. An empty list passes this
                    // check and also appends nothing.
                    if (mdata==null){
                        ToastUtil.toastShow(getActivity(),"暂无数据");
                        return;
                    }
                    // Shuffled in place, so the first batch comes in a different order on each
                    // load. Later batches keep server order.
                    Collections.shuffle(mdata);
                    moredata.addAll(mdata);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
            }
        });
    }

    /**
     * Loads the batch at the given skip and appends it unshuffled after what is already shown.
     */
    private void MoreData1(int skip) {
        if (TimeControlUtils.isSetWifiProxy(getActivity())){
            Toast.makeText(getActivity(),"当前网络异常！请检查网络！",Toast.LENGTH_SHORT).show();
            return;
        }
        MyProgressDialog.dialogShow(getActivity());
        // For skip=60 the query ends in "&skip=60", after the category id and the fixed limit and
        // order parameters.
        AsyncHttpClientUtil.getInstance().get(moreurl+"cid="+TITLESID[this.position]+moreurl1+skip, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String responseStr = new String(response);
                    MyProgressDialog.dialogHide();
                    AndroidTXModle androidTXModle= GsonUtil.buildGson().fromJson(responseStr,AndroidTXModle.class);
                    List<AndroidTXModle.ResBean.AvatarBean> mdata=androidTXModle.getRes().getAvatar();
                    if (mdata==null){
                        ToastUtil.toastShow(getActivity(),"暂无数据");
                        return;
                    }
                    moredata.addAll(mdata);
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
                // A failed page is asked for again at the next end of the list.
                pager = skip - 30;
            }
        });
    }


    /**
     * Must run before the first load returns, since both load methods call
     * myAdapter.notifyDataSetChanged().
     */
    private void iniUI() {
        srlForum =  view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);

        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        TextView toolBarTitle=view.findViewById(R.id.tool_bar_title);
        toolBarTitle.setText("头像大全");

       final RecyclerView recyclerView= view.findViewById(R.id.gride);

        // Three vertical columns. This is the manager the scroll listener reaches in its staggered
        // branch.
        StaggeredGridLayoutManager staggeredGridLayoutManager =new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(myAdapter=new AndroidTXAdapter(getActivity(),moredata));
        myAdapter.setOnItemClickLitener(new AndroidTXAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // position is the adapter position, which is the index into moredata.
                PicActivity.StartActivity(getActivity(),moredata.get(position).getThumb());
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only when scrolling stops, so one stop at the end sends one request
                // rather than one per scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Stays -1 if no branch matches. It then equals itemCount - 1 only when the
                    // list is empty.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so both branches read it the
                    // same way.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager1=(StaggeredGridLayoutManager) layoutManager;
                        // One slot per column. Each gets that column's last visible position, and
                        // the maximum is the overall last visible item. With 30 items and slots
                        // {27, 29, 28}, the maximum 29 equals 30 - 1, so a load starts. With no
                        // items, each slot holds RecyclerView.NO_POSITION (-1), and -1 == 0 - 1
                        // also starts one.
                        int[] into = new int[staggeredGridLayoutManager1.getSpanCount()];
                        staggeredGridLayoutManager1.findLastVisibleItemPositions(into);
                        lastVisibleItemPosition=findMax(into);
                    }
                    //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    //如果相等则说明已经滑动到最后了
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // pager advances before the request and without waiting for an earlier
                        // one. So the first load at the end sends skip=30 and the next sends
                        // skip=60.
                        pager+=30;
                        MoreData1(pager);
                        // Stops any refresh spinner. The progress dialog shows the load instead.
                        srlForum.setRefreshing(false);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    /**
     * Returns the largest element. It reads index 0 first, so the array needs at least one
     * element; here it has one per span, three. Example: {27, 29, 28} gives 29.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Neither direction loads data. More pages come only from the scroll listener.
        if(direction==SwipyRefreshLayoutDirection.TOP){
            ToastUtil.toastShow(getActivity(),"已是最新数据~");
            srlForum.setRefreshing(false);
        }else {
            srlForum.setRefreshing(false);
        }
    }
}
