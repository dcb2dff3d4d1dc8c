/*
 * Builds a scrolling home screen with four image grids: the first two are filled from a JSON
 * document embedded in the class, the last two from a wallpaper search request sent over HTTP.
 * onCreateView inflates the layout once, wires views and adapters in iniUI, then fills mlist1 and
 * mlist2 through initData and mdata through SearchData. The adapters read those lists directly, so
 * each list change is followed by notifyDataSetChanged. Grid taps open other activities or an
 * image pager, the floating button opens the search screen, and the app bar shows or hides the
 * toolbar as it collapses. The options menu shares a line of text through the system chooser.
 */
package com.app.tpdd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.activity.MeiZuZhuanTiActivityAD;
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.androidbizhi.activity.AndroidDouTuActivity;
import com.app.tpdd.androidbizhi.activity.AndroidFenleiActivity;
import com.app.tpdd.modle.MZPicModle;
import com.app.tpdd.modle.MeizuSouyeModel;
import com.app.tpdd.pictureview.ImagePagerActivity;
import com.app.tpdd.pictureview.PictureConfig;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.TToast;
import com.app.tpdd.views.AppBarStateChangeListener;
import com.app.tpdd.views.GridView_ScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MeizuSouyeFragment extends Fragment {
    private Toolbar toolbar;
    private View view;
    LayoutInflater inflater;
    /**
     * Base search address ending in "q=", so SearchData appends the query term first and then
     * "&start=" with the offset. The max=30 parameter asks for up to 30 results per request.
     */
    String surl = "http://api-theme.meizu.com/wallpapers/public/search?os=0&mzos=1.0&screen_size=1x1&language=zh-CN&locale=cn&country=&imei=1&sn=1&device_model=M&firmware=Flyme2.1.2Y&v=5&vc=1&net=wifi&max=30&q=";
    /**
     * Only blocks at index 0 and 1 of this document are read. Block 0 has four entries and block 1
     * has three, so gv1 shows four tiles and gv2 shows three. The other two blocks are parsed but
     * never used.
     */
    String homeJson = "{\"code\":200,\"message\":\"\",\"redirect\":\"\",\"value\":{\"more\":true,\"nav\":[{\"product\":\"wallpapers\",\"name\":\"\u58c1\u7eb8\",\"type\":\"feed\",\"url\":\"/wallpapers/public/v5.0/feed/layout\"}],\"blocks\":[{\"support_recommend\":false,\"id\":549,\"more\":false,\"name\":\"\u5e7f\u544a\u56fe*4\",\"data\":[{\"img_url\":\"http://c3.res.meizu.com/fileserver/operation/ad/img/407/b2b6f88c91f14b3bbe2346c5c1f7436a.jpg\",\"img_size\":2,\"activeview_url\":\"\",\"content_id\":2817,\"dynamicImg_url\":\"\",\"tag\":{},\"name\":\"\u6625\u8272\u6ee1\u56ed\",\"page_id\":211,\"img_height\":450,\"aid\":6790,\"type\":\"wallpaper_special\",\"img_width\":984,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/special/detail/2817\",\"support_max_vc\":999999999},{\"img_url\":\"http://c3.res.meizu.com/fileserver/operation/ad/img/403/dfc0dcb1da6a4f57b188835e1607bb86.jpg\",\"img_size\":2,\"activeview_url\":\"\",\"content_id\":2752,\"dynamicImg_url\":\"\",\"tag\":{},\"name\":\"\u5143\u6c14\u5f39\u53d1\u5c04\uff01\",\"page_id\":211,\"img_height\":267,\"aid\":6582,\"type\":\"wallpaper_special\",\"img_width\":486,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/special/detail/2752\",\"support_max_vc\":999999999},{\"img_url\":\"http://c3.res.meizu.com/fileserver/operation/ad/img/403/c3119b26f55a42c3b0a569b5a06742ad.jpg\",\"img_size\":2,\"activeview_url\":\"\",\"content_id\":2763,\"dynamicImg_url\":\"\",\"tag\":{},\"name\":\"\u611f\u89c9\u6211\u8981\u604b\u7231\u4e86\",\"page_id\":211,\"img_height\":267,\"aid\":6643,\"type\":\"wallpaper_special\",\"img_width\":486,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/special/detail/2763\",\"support_max_vc\":999999999},{\"img_url\":\"http://c3.res.meizu.com/fileserver/operation/ad/img/407/1926a60b99cb479c881b06d364b750f9.jpg\",\"img_size\":2,\"activeview_url\":\"\",\"content_id\":2807,\"dynamicImg_url\":\"\",\"tag\":{},\"name\":\"\u661f\u7a7a\u91cc\u5bfb\u68a6\",\"page_id\":211,\"img_height\":267,\"aid\":6764,\"type\":\"wallpaper_special\",\"img_width\":486,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/special/detail/2807\",\"support_max_vc\":999999999}],\"type\":\"ad_row2_col2\",\"support_min_vc\":6000000,\"show_name\":false,\"support_max_vc\":999999999},{\"support_recommend\":false,\"id\":550,\"more\":false,\"name\":\"\u7c7b\u578b-\u6392\u884c-\u4e13\u9898\",\"data\":[{\"img_url\":\"http://c6.res.meizu.com/fileserver/operation/ad/img/311/f227973d2dc14f9fa2936590b542b8f0.png\",\"img_size\":3,\"content_id\":0,\"tag\":{},\"name\":\"\u6392\u884c\u699c\",\"page_id\":211,\"img_height\":102,\"aid\":608,\"type\":\"wallpaper_rank\",\"img_width\":102,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/v4.1/rank/index\",\"support_max_vc\":999999999},{\"img_url\":\"http://c3.res.meizu.com/fileserver/operation/ad/img/311/22628abe3b4c4ea1ba6f4ef1d581034c.png\",\"img_size\":3,\"content_id\":0,\"tag\":{},\"name\":\"\u5206\u7c7b\",\"page_id\":211,\"img_height\":102,\"aid\":610,\"type\":\"wallpaper_category\",\"img_width\":102,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/v5.0/category/layout\",\"support_max_vc\":999999999},{\"img_url\":\"http://c6.res.meizu.com/fileserver/operation/ad/img/311/777a0881386c4353bd4a73b189efcf2c.png\",\"img_size\":3,\"content_id\":0,\"tag\":{},\"name\":\"\u4e13\u9898\",\"page_id\":211,\"img_height\":102,\"aid\":609,\"type\":\"wallpaper_special_list\",\"img_width\":102,\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/v4.1/special/layout\",\"support_max_vc\":999999999}],\"type\":\"advertise\",\"support_min_vc\":6000000,\"show_name\":false,\"support_max_vc\":999999999},{\"data\":[{\"id\":253776,\"cp_id\":1,\"height\":1920,\"cp_name\":\"\u6765\u81ea\u7f51\u7edc\",\"small_pap_address\":\"http://c3.res.meizu.com/fileserver/wallpaper/446/a922ab1f7eeb47e1ab195b44e61193ac,240,426.jpg\",\"width\":1080,\"big_pap_address\":\"http://c3.res.meizu.com/fileserver/wallpaper/446/a922ab1f7eeb47e1ab195b44e61193ac,1080,1920.jpg\"}],\"type\":\"pap_rank\",\"support_min_vc\":6000000,\"url\":\"/wallpapers/public/collection/detail/6394\",\"content_config\":{\"btn_front_color\":\"\",\"promotion_price_color\":\"\",\"bg_color\":\"\",\"btn_end_color\":\"\",\"timing\":\"null\",\"top_icon\":\"\",\"title_bg_color\":\"\",\"text_color\":\"\"},\"recomVer\":\"wallpaper_edit\",\"id\":1526,\"support_recommend\":true,\"recomType\":40202,\"more\":true,\"name\":\"\u6bcf\u65e5\u63a8\u8350\",\"show_name\":true,\"support_max_vc\":999999999},{\"support_recommend\":false,\"id\":5118,\"more\":false,\"name\":\"\u4f60\u662f\u6211\u7684\u68c9...\u82b1...\",\"data\":[],\"type\":\"pap_rank\",\"support_min_vc\":6000000,\"show_name\":true,\"url\":\"/wallpapers/public/collection/detail/6873\",\"support_max_vc\":999999999,\"content_config\":{\"btn_front_color\":\"\",\"promotion_price_color\":\"\",\"bg_color\":\"\",\"btn_end_color\":\"\",\"timing\":\"null\",\"top_icon\":\"\",\"title_bg_color\":\"\",\"text_color\":\"\"}}]}}";
    /**
     * Shared by myAdapter3 and myAdapter4, so both lower grids show the same items in the same
     * order. SearchData only appends to it and never clears it.
     */
    List<MZPicModle.ValueBean.DataBean> mdata = new ArrayList<>();
    private myAdapter myAdapter1;
    private myAdapter2 myAdapter2;
    private myAdapter3 myAdapter3;
    private myAdapter4 myAdapter4;
    /**
     * mlist1 backs gv1 through myAdapter1, and mlist2 backs gv2 through myAdapter2. Both are
     * filled once, in initData.
     */
    List<MeizuSouyeModel.ValueBean.BlocksBean.DataBean> mlist1 = new ArrayList<>();
    List<MeizuSouyeModel.ValueBean.BlocksBean.DataBean> mlist2 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every adapter's getView inflates its rows with it. It is
        // refreshed on each call, even when the cached view is returned.
        this.inflater = inflater;
        // The view is cached in a field, so a later onCreateView on the same fragment instance
        // returns it as is. iniUI, initData and SearchData then do not run again, and the lists
        // are not filled twice.
        if (view == null) {

            view = inflater.inflate(R.layout.activity_scrolling, container, false);
            setHasOptionsMenu(true);
            // iniUI must run before initData and SearchData. Both of those call
            // notifyDataSetChanged on adapters that are only created inside iniUI, so any other
            // order throws a NullPointerException.
            iniUI();
            initData();
            SearchData(0);

        }
        return view;

    }

    private void initData() {
        // homeJson holds an inline JSON document, not an address. It is parsed
        // locally, so the top two grids fill without any network call.
        MeizuSouyeModel model = GsonUtil.buildGson().fromJson(homeJson, MeizuSouyeModel.class);
        // get(0) and get(1) need at least two blocks, or they throw IndexOutOfBoundsException. The
        // embedded document has four blocks.
        List<MeizuSouyeModel.ValueBean.BlocksBean> blocks = model.getValue().getBlocks();
        List<MeizuSouyeModel.ValueBean.BlocksBean.DataBean> data = blocks.get(0).getData();
        List<MeizuSouyeModel.ValueBean.BlocksBean.DataBean> data1 = blocks.get(1).getData();
        // addAll appends rather than replaces. That is only correct because the view cache above
        // lets this run once per fragment instance.
        mlist1.addAll(data);
        mlist2.addAll(data1);
        myAdapter1.notifyDataSetChanged();
        myAdapter2.notifyDataSetChanged();
    }

    private void SearchData(final int start) {

        // With start 0 the request goes to surl, then the fixed term, then "&start=0". The handler
        // callbacks below receive the response once the request completes.
        AsyncHttpClientUtil.getInstance().get(surl + "星空" + "&start=" + start, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                //链接成功

                String json = new String(bytes);
                Log.e("搜索", json);
                MZPicModle mzPicModle = GsonUtil.buildGson().fromJson(json, MZPicModle.class);
                MZPicModle.ValueBean value = mzPicModle.getValue();
                // A missing value and a missing data list show different toasts. Both return
                // before mdata is touched, so the lower grids keep whatever they already showed.
                if (null == value) {
                    ToastUtil.toastShow(getActivity(), "暂无数据");
                    return;
                }
                List<MZPicModle.ValueBean.DataBean> data = value.getData();
                if (null == data) {
                    ToastUtil.toastShow(getActivity(), "暂时没有您要的数据");
                    return;
                }
                // Results are appended after any earlier page. Both adapters are notified because
                // both read mdata.
                mdata.addAll(data);
                myAdapter3.notifyDataSetChanged();
                myAdapter4.notifyDataSetChanged();


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                //链接失败
                TToast.makeText(getActivity(), "服务器异常，数据加载失败");
            }
        });
    }

    private void iniUI() {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchMeizuActivity.class));

            }
        });
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        GridView_ScrollView gv1 = (GridView_ScrollView) view.findViewById(R.id.gride1);
        GridView_ScrollView gv2 = (GridView_ScrollView) view.findViewById(R.id.gride2);
        GridView_ScrollView gv3 = (GridView_ScrollView) view.findViewById(R.id.gride3);
        GridView_ScrollView gv4 = (GridView_ScrollView) view.findViewById(R.id.gride4);
        myAdapter1 = new myAdapter();
        myAdapter2 = new myAdapter2();
        myAdapter3 = new myAdapter3();
        myAdapter4 = new myAdapter4();
        gv1.setAdapter(myAdapter1);
        gv2.setAdapter(myAdapter2);
        gv3.setAdapter(myAdapter3);
        gv4.setAdapter(myAdapter4);
        gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This relies on the order of block 1 in the embedded document. Position 1 opens
                // AndroidFenleiActivity, and positions 0 and 2 both open MeiZuZhuanTiActivityAD.
                if (position == 1) {
                    startActivity(new Intent(getActivity(), AndroidFenleiActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MeiZuZhuanTiActivityAD.class));
                }
            }
        });
        gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bigimages is built in mdata order, the same order myAdapter3 uses for its
                // thumbnails, so the grid position matches the list index. Tapping the third
                // thumbnail passes position 2, and the pager opens on mdata.get(2)'s big address.
                // titles stays empty.
                ArrayList<String> bigimages = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < mdata.size(); i++) {
                    bigimages.add(mdata.get(i).getBig_pap_address());
                }
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(bigimages, titles)
                        .setPosition(position)
                        .setDownloadPath(getString(R.string.app_name))
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.empty)
                        .build();
                ImagePagerActivity.startActivity(getActivity(), config);
            }
        });
        // A tap on the app bar itself, outside its children that consume clicks, opens
        // AndroidDouTuActivity.
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        appBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AndroidDouTuActivity.class));
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states change visibility. Any state
                // in between keeps the last setting, so the toolbar stays hidden until the header
                // is completely collapsed.
                if (state == State.EXPANDED) {
                    toolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    //折叠状态
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because setHasOptionsMenu(true) was set in onCreateView.
        inflater.inflate(R.menu.menu_scrolling, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/plain")
                    .setText("我在小米应用市场发现一款精美图片搜索app，分享给你：http://app.mi.com/details?id=com.app.jdxsxp&ref=search")
                    .startChooser();
        }
        // The superclass result is returned in every case, including after the share is handled,
        // so the item is never reported as consumed here.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Supplies gv1's rows from mlist1. getItem returns null and getItemId returns 0, so click
     * handlers must work from the position. A new row is inflated on every getView call, whether
     * or not convertView is supplied.
     */
    class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist1.size();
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
            convertView = inflater.inflate(R.layout.layout_one, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing, mlist1.get(position).getImg_url(), imageView);
            return convertView;
        }
    }

    /**
     * Supplies gv2's rows from mlist2, each showing an image and the entry's name. Like myAdapter,
     * it inflates a fresh row each time and returns null and 0 from getItem and getItemId.
     */
    class myAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist2.size();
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
            // The row order follows block 1 of the embedded document, which is what gv2's click
            // handler relies on when it maps positions to activities.
            convertView = inflater.inflate(R.layout.layout_two, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
            TextView textView = (TextView) convertView.findViewById(R.id.text);

            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing, mlist2.get(position).getImg_url(), imageView);
            textView.setText(mlist2.get(position).getName());
            return convertView;
        }
    }

    /**
     * Supplies gv3's thumbnails from mdata, using each entry's small address.
     */
    class myAdapter3 extends BaseAdapter {

        @Override
        public int getCount() {
            return mdata.size();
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

            viewHodle hodle;
            // The first time a row view is created, its ImageView is found once and stored in the
            // view's tag. Recycled views take it from the tag and skip findViewById.
            if (convertView == null) {
                hodle = new viewHodle();
                convertView = inflater.inflate(R.layout.layout_shouye, null);
                hodle.mImageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(hodle);
            } else {
                hodle = (viewHodle) convertView.getTag();
            }
            // The image is set on every call, including recycled rows, so a reused view never
            // keeps the previous position's picture reference.
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing, mdata.get(position).getSmall(), hodle.mImageView);
            return convertView;
        }

        /**
         * Holds the one ImageView of a layout_shouye row so recycled views can reach it through
         * getTag.
         */
        class viewHodle {
            private ImageView mImageView;
        }
    }

    /**
     * Supplies gv4 the same way myAdapter3 supplies gv3, from the same mdata list and the same row
     * layout. Any change to mdata therefore shows in both grids once both adapters are notified.
     */
    class myAdapter4 extends BaseAdapter {

        @Override
        public int getCount() {
            return mdata.size();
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

            viewHodle hodle;
            // Same holder pattern as myAdapter3. A new row is inflated only when convertView is
            // null, and otherwise the stored holder is reused.
            if (convertView == null) {
                hodle = new viewHodle();
                convertView = inflater.inflate(R.layout.layout_shouye, null);
                hodle.mImageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(hodle);
            } else {
                hodle = (viewHodle) convertView.getTag();
            }
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing, mdata.get(position).getSmall(), hodle.mImageView);

            return convertView;
        }

        /**
         * Holds the row's ImageView for reuse; this class is separate from myAdapter3's viewHodle
         * even though the two are identical.
         */
        class viewHodle {
            private ImageView mImageView;
        }
    }
}
