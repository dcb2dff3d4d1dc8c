/*
 * Shows a grid of albums for one category, fetched one page at a time. The "id" argument picks the
 * category segment from Constants.MNID, and a page number is appended to build each request.
 * onCreateView inflates once, sets up the grid and loads a randomly chosen first page. Any refresh
 * other than TOP increments page and appends the next batch to mlist, which the inner adapter
 * reads directly. Tapping a cell opens MeinvPicDetailActivity with that album's address and name.
 * A progress dialog is shown for each request and hidden in both callbacks.
 */
package com.app.tpdd.androidbizhi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.activity.MeinvPicDetailActivity;
import com.app.tpdd.mzmodle.MeinvBaogaoModel5;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.utils.TimeControlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MnZiliaoFragmentItem extends Fragment implements SwipyRefreshLayout.OnRefreshListener{


    private SwipyRefreshLayout srlForum,mSwipyRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Category path segments. itemId must be a valid index here, or building the request URL
     * throws ArrayIndexOutOfBoundsException.
     */
    public String[] ID=Constants.MNID;


    private int itemId;
    /**
     * Kept across onCreateView calls. While it is non-null, a recreated view hierarchy gets the
     * same view back without inflating or reloading, so mlist and page carry over.
     */
    private View view;
    /**
     * Candidates for the first page, so the first load is one of pages 1 to 10.
     */
    int []startPages={1, 2, 3, 4,5,6,7,8,9,10};
    /**
     * Last page requested. onRefresh raises it before each request, and a failed request moves it
     * back by one.
     */
    int page=1;
    String url="http://beautyreport.file.alimmdn.com/v4/list_5/";
    /**
     * Albums from every successful page, in arrival order. The adapter and the click handler both
     * index it by grid position.
     */
    ArrayList<MeinvBaogaoModel5> mlist=new ArrayList<MeinvBaogaoModel5>();
    private myAdapter myAdapter;
    /**
     * Saved from onCreateView so the adapter's getView can inflate cells.
     */
    private LayoutInflater inflater;

    /**
     * Stores the category index in the arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static final MnZiliaoFragmentItem newInstance(int id){
        MnZiliaoFragmentItem f = new MnZiliaoFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        if(view==null){
            itemId=getArguments().getInt("id");
            view= inflater.inflate(R.layout.activity_meinv, container,false);
            iniUi();
            // start from a random page
            double random = Math.random();
            // Math.random() is in [0,1), so times 10 and truncated it gives 0..9, always a valid
            // index. For example 0.37 gives index 3, which is page 4.
            int index = (int) (random * startPages.length);
            page=startPages[index];
            iniData(page);
        }
        return view;
    }

    /**
     * Must run after view is inflated, since every lookup goes through view.findViewById.
     */
    private void iniUi() {
        srlForum =  view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        srlForum.setOnRefreshListener(this);
        view.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        GridView gv=view.findViewById(R.id.gridview);
        // The assignment keeps myAdapter pointing at the same adapter that iniData later notifies.
        gv.setAdapter(myAdapter=new myAdapter());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position equals the mlist index because getCount is mlist.size().
                String album_address=mlist.get(position).getAlbum_address();
                String album_name=mlist.get(position).getAlbum_name();
                Intent intent=new Intent(getActivity(), MeinvPicDetailActivity.class);
                intent.putExtra("album_address",album_address);
                intent.putExtra("title",album_name);
                startActivity(intent);
            }
        });
    }


    /**
     * Returns the largest element. It reads element 0 first, so an empty array throws. Example:
     * {4,7,5} gives 7.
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

    /**
     * The page parameter is final because the failure callback runs later and uses it to roll the
     * field back.
     */
    private void iniData(final int page) {
        // When this check is true, only the toast is shown. No request is sent and the page field
        // is left as it is.
        if(TimeControlUtils.isSetWifiProxy(getActivity())){
            Toast.makeText(getActivity(),"当前网络异常",Toast.LENGTH_SHORT).show();
            return;
        }

        MyProgressDialog.dialogShow(getActivity());
        // The page number is concatenated straight after the category segment, so page 3 appends
        // "3".
        AsyncHttpClientUtil.getInstance().get(url+ID[itemId]+page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                MyProgressDialog.dialogHide();
                // Decodes the bytes with the platform default charset.
                String body=new String(response);
                try {
                    // Expects a top-level JSON array. A missing key or malformed item throws out
                    // of the loop, but items added before it stay in mlist.
                    JSONArray json = new JSONArray(body);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jsonItem = json.getJSONObject(i);
                        if (jsonItem != null) {
                            String album_name = jsonItem.getString("album_name");
                            String album_address = jsonItem.getString("album_address");
                            String album_refer = jsonItem.getString("album_refer");
                            String album_thumb =jsonItem.getString("album_thumb");
                            String album_pics =jsonItem.getString("album_pics");
                            String album_width =jsonItem.getString("album_width");
                            String album_height =jsonItem.getString("album_height");

                            MeinvBaogaoModel5 model=new MeinvBaogaoModel5(album_name,album_address,album_refer,album_thumb,album_pics,album_width,album_height);
                            mlist.add(model);

                        }
                    }
                }catch (JSONException e) { e.printStackTrace();  }
                // Runs after the catch too, so a partly parsed page is still shown.
                myAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyProgressDialog.dialogHide();
                // page goes back, so the next pull-up asks for the failed page again. TToast shows
                // nothing for a fragment that has left its screen.
                MnZiliaoFragmentItem.this.page = page - 1;
                TToast.makeText(getActivity(), "抱歉服务器异常");
            }
        });

    }



    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
      // A TOP swipe only stops the spinner and loads nothing.
      if(direction==SwipyRefreshLayoutDirection.TOP){
          srlForum.setRefreshing(false);
      }else {
          // The spinner stops at once, not when the response arrives. The progress dialog covers
          // the load.
          page++;
          iniData(page);
          srlForum.setRefreshing(false);
      }

    }

    /**
     * Counts straight from mlist, so appended items appear after notifyDataSetChanged.
     */
    class myAdapter extends BaseAdapter {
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
            ViewHolder viewHolder=null;
            // A recycled cell reuses the child views cached in its tag, which avoids repeated
            // findViewById calls.
            if(convertView==null){
                viewHolder=new ViewHolder();
                // Inflated with a null parent, so the layout params declared on the cell's root
                // are not applied.
                convertView=inflater.inflate(R.layout.layout_meinvbaog,null);
                viewHolder.mImageView=convertView.findViewById(R.id.img);
                viewHolder.text=convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder) convertView.getTag();
            }
            // Shows the album_pics string exactly as received.
            viewHolder.text.setText(mlist.get(position).getAlbum_pics());
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing,mlist.get(position).getAlbum_thumb(),viewHolder.mImageView);
            return convertView;
        }

        class ViewHolder{
            private ImageView mImageView;
            private TextView text;
        }
    }
}
