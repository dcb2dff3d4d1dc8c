/*
 * Shows two grids inside a pull-to-refresh layout. One is a ten-cell category grid filled from an
 * embedded JSON document. The other is a wallpaper grid filled from paged HTTP responses.
 * onCreateView builds the view once and then calls iniUI, initData and MoreData in that order;
 * iniUI must run first because it creates both adapters that the other two notify. A bottom pull
 * goes through onRefresh, which advances pager by 30 and calls MoreData1 with that offset. Each
 * response page is shuffled and appended to moredata, which myAdapter4 draws. A category tap maps
 * its position to the parallel arrays id_2 and zid, except position 9, which opens a separate
 * category screen.
 */
package com.app.tpdd.fragment_xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.tpdd.R;
import com.app.tpdd.activity.MeizuHomeDetailActivity;
import com.app.tpdd.activity.PicActivity;
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.androidbizhi.activity.AndroidFenleiActivity;
import com.app.tpdd.androidbizhi.modle.AndroidBZModel;
import com.app.tpdd.modle.MzFenLeiModle;
import com.app.tpdd.utils.ImageLoader;
import com.app.tpdd.utils.MyProgressDialog;
import com.app.tpdd.utils.TimeControlUtils;
import com.app.tpdd.views.GridView_ScrollView;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment_Xin extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Root view, inflated on the first onCreateView and returned unchanged on later calls, so the
     * setup and the first request run once per fragment instance.
     */
    private View view;
    /**
     * Adapter for the category grid, created in iniUI. initData calls notifyDataSetChanged on it,
     * so it must be set before initData runs.
     */
    private myAdapter myAdapter;
    /**
     * Category entries in the order of the embedded JSON. myAdapter reads only positions 0 to 8,
     * so it needs at least nine entries.
     */
    List<MzFenLeiModle.ResultBean.AaBean> mdata = new ArrayList<>();
    /**
     * Parsed category document. In the shown code it is only read inside initData, right after
     * parsing.
     */
    private MzFenLeiModle mzFenLeiModle;
    /**
     * Pull-to-refresh container whose listener is this fragment. Its spinner is always stopped at
     * once in onRefresh.
     */
    private SwipyRefreshLayout srlForum;
    /**
     * Adapter for the wallpaper grid. It reports moredata.size() cells, so every append to
     * moredata must be followed by a notify on it.
     */
    private myAdapter4 myAdapter4;
    /**
     * Inflater kept from onCreateView, because myAdapter4 inflates its cells with this field
     * rather than with getLayoutInflater.
     */
    LayoutInflater inflater;
    /**
     * Offset of the most recently requested page. It starts at 0 for the first load and grows by
     * 30 on each bottom pull, so the first pull asks for skip 30, the second for skip 60, and so
     * on.
     */
    int pager = 0;
    /**
     * The JSON category list that initData parses.
     */
    String categoryJson = "{\"status\":1,\"msg\":\"ok\",\"result\":{\"aa\":[{\"id\":9000,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/346342eeff6b410987dea1ad123e8428.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fec0d090c8534b358b3f3699eb40270e.png\",\"description\":\"\",\"name\":\"风景风光\",\"url\":\"/wallpapers/public/v4.0/index/category/9000\"},{\"id\":9005,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/e19f910d03d347ea8232870c69b5a8fd.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad48a09ec8a84463a195b33e3f20fee8.png\",\"description\":\"\",\"name\":\"创意设计\",\"url\":\"/wallpapers/public/v4.0/index/category/9005\"},{\"id\":9013,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/2933cbf885df41bd9abe2da17acd002c.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/d0a28a13c619429d8953de0fbfb57375.png\",\"description\":\"\",\"name\":\"影视明星\",\"url\":\"/wallpapers/public/v4.0/index/category/9013\"},{\"id\":9007,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/9ea001bc9d1a44aba84092c3a7c33108.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/f0a228e522734f0085b50b28badf5920.png\",\"description\":\"\",\"name\":\"动感名车\",\"url\":\"/wallpapers/public/v4.0/index/category/9007\"},{\"id\":9014,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/9539454372b04b42a736aaa1d2d90bf9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9119ec1a6d26408395b08f229ca93ced.png\",\"description\":\"\",\"name\":\"动漫游戏\",\"url\":\"/wallpapers/public/v4.0/index/category/9014\"},{\"id\":9001,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/4eb0363d90824a4cb7f4f4324b603e4a.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/aeb328a7358b4f19b2ca1345d46ce889.png\",\"description\":\"\",\"name\":\"炫彩美图\",\"url\":\"/wallpapers/public/v4.0/index/category/9001\"},{\"id\":9015,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/f2e6ab8099db42ea95f78618119ba9e3.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9a5447851b5247ae955c74f478c44ec9.png\",\"description\":\"\",\"name\":\"美丽文字\",\"url\":\"/wallpapers/public/v4.0/index/category/9015\"},{\"id\":9017,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/2b5b6e995c964c89ad48c92f4cbbc65d.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/5b01ce4116204192af55dcecba33682b.png\",\"description\":\"\",\"name\":\"体育运动\",\"url\":\"/wallpapers/public/v4.0/index/category/9017\"},{\"id\":9016,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/bbc57915d53c48a59cce60bcfefea8a9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/0d0a1177da9840f29dbc640c51f14e17.png\",\"description\":\"\",\"name\":\"军事战争\",\"url\":\"/wallpapers/public/v4.0/index/category/9016\"},{\"id\":9009,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/651e0cb194b04774937b23b84a4bd41c.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/297d370fa0cd49c9975ad10248ebbb0d.png\",\"description\":\"\",\"name\":\"萌娃萌宠\",\"url\":\"/wallpapers/public/v4.0/index/category/9009\"},{\"id\":9003,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/a44ad8958bb04be78224ea18c6cc8d68.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fbfeb7de5ebf4d72933c001ccfece9da.png\",\"description\":\"\",\"name\":\"花卉植物\",\"url\":\"/wallpapers/public/v4.0/index/category/9003\"},{\"id\":9011,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/1ddbf22681ef4e2a82821b6d7e77ae41.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/b8b68eadfafb4e21bdd9ca0fda500099.png\",\"description\":\"\",\"name\":\"美食天下\",\"url\":\"/wallpapers/public/v4.0/index/category/9011\"},{\"id\":9008,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/aa52a804361b4a0dae22c785a68b64e4.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/c4bfefec95e647dfac25b690efedcd34.png\",\"description\":\"\",\"name\":\"节庆假日\",\"url\":\"/wallpapers/public/v4.0/index/category/9008\"},{\"id\":9040,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/d1031582ab754ee984da159c3b8f68bc.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9c474447867e4b3884a92e0307049d46.png\",\"description\":\"\",\"name\":\"社区美图\",\"url\":\"/wallpapers/public/v4.0/index/category/9040\"}],\"flag\":1}}";

    /**
     * Fourteen entries with the same ids, icons and order as categoryJson, but with English
     * category names. initData parses categoryJson, not this string.
     */
    String categoryJsonEn = "{\"status\":1,\"msg\":\"ok\",\"result\":{\"aa\":[{\"id\":9000,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/346342eeff6b410987dea1ad123e8428.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fec0d090c8534b358b3f3699eb40270e.png\",\"description\":\"\",\"name\":\"Scenery\",\"url\":\"/wallpapers/public/v4.0/index/category/9000\"},{\"id\":9005,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/e19f910d03d347ea8232870c69b5a8fd.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad48a09ec8a84463a195b33e3f20fee8.png\",\"description\":\"\",\"name\":\"Creative design\",\"url\":\"/wallpapers/public/v4.0/index/category/9005\"},{\"id\":9013,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/2933cbf885df41bd9abe2da17acd002c.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/d0a28a13c619429d8953de0fbfb57375.png\",\"description\":\"\",\"name\":\"Stars\",\"url\":\"/wallpapers/public/v4.0/index/category/9013\"},{\"id\":9007,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/9ea001bc9d1a44aba84092c3a7c33108.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/f0a228e522734f0085b50b28badf5920.png\",\"description\":\"\",\"name\":\"Cars\",\"url\":\"/wallpapers/public/v4.0/index/category/9007\"},{\"id\":9014,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/9539454372b04b42a736aaa1d2d90bf9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9119ec1a6d26408395b08f229ca93ced.png\",\"description\":\"\",\"name\":\"Games\",\"url\":\"/wallpapers/public/v4.0/index/category/9014\"},{\"id\":9001,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/4eb0363d90824a4cb7f4f4324b603e4a.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/aeb328a7358b4f19b2ca1345d46ce889.png\",\"description\":\"\",\"name\":\"Colorful beauty\",\"url\":\"/wallpapers/public/v4.0/index/category/9001\"},{\"id\":9015,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/f2e6ab8099db42ea95f78618119ba9e3.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9a5447851b5247ae955c74f478c44ec9.png\",\"description\":\"\",\"name\":\"Beautiful words\",\"url\":\"/wallpapers/public/v4.0/index/category/9015\"},{\"id\":9017,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/2b5b6e995c964c89ad48c92f4cbbc65d.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/5b01ce4116204192af55dcecba33682b.png\",\"description\":\"\",\"name\":\"Sports\",\"url\":\"/wallpapers/public/v4.0/index/category/9017\"},{\"id\":9016,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/bbc57915d53c48a59cce60bcfefea8a9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/0d0a1177da9840f29dbc640c51f14e17.png\",\"description\":\"\",\"name\":\"Military war\",\"url\":\"/wallpapers/public/v4.0/index/category/9016\"},{\"id\":9009,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/651e0cb194b04774937b23b84a4bd41c.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/297d370fa0cd49c9975ad10248ebbb0d.png\",\"description\":\"\",\"name\":\"Baby sprout\",\"url\":\"/wallpapers/public/v4.0/index/category/9009\"},{\"id\":9003,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/a44ad8958bb04be78224ea18c6cc8d68.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fbfeb7de5ebf4d72933c001ccfece9da.png\",\"description\":\"\",\"name\":\"flower plants\",\"url\":\"/wallpapers/public/v4.0/index/category/9003\"},{\"id\":9011,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/1ddbf22681ef4e2a82821b6d7e77ae41.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/b8b68eadfafb4e21bdd9ca0fda500099.png\",\"description\":\"\",\"name\":\"Gourmet\",\"url\":\"/wallpapers/public/v4.0/index/category/9011\"},{\"id\":9008,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/aa52a804361b4a0dae22c785a68b64e4.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/c4bfefec95e647dfac25b690efedcd34.png\",\"description\":\"\",\"name\":\"Festivals and holidays\",\"url\":\"/wallpapers/public/v4.0/index/category/9008\"},{\"id\":9040,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/d1031582ab754ee984da159c3b8f68bc.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9c474447867e4b3884a92e0307049d46.png\",\"description\":\"\",\"name\":\"Community beauty\",\"url\":\"/wallpapers/public/v4.0/index/category/9040\"}],\"flag\":1}}";

    /**
     * Fifteen entries: the fourteen of categoryJson plus one with id 9012 in third place. That
     * matches the length of the fifteen-element arrays id1 and zid1, not of id_2 and zid.
     */
    String categoryJson1="{\"status\":1,\"msg\":\"ok\",\"result\":{\"aa\":[{\"id\":9000,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/346342eeff6b410987dea1ad123e8428.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fec0d090c8534b358b3f3699eb40270e.png\",\"description\":\"\",\"name\":\"风景风光\",\"url\":\"/wallpapers/public/v4.0/index/category/9000\"},{\"id\":9005,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/e19f910d03d347ea8232870c69b5a8fd.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad48a09ec8a84463a195b33e3f20fee8.png\",\"description\":\"\",\"name\":\"创意设计\",\"url\":\"/wallpapers/public/v4.0/index/category/9005\"},{\"id\":9012,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/c81e2bb99b4e40448f7c634622fa8991.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad96f000091e4b96b26d6b5c6725b5b7.png\",\"description\":\"\",\"name\":\"魅力女性\",\"url\":\"/wallpapers/public/v4.0/index/category/9012\"},{\"id\":9013,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/2933cbf885df41bd9abe2da17acd002c.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/d0a28a13c619429d8953de0fbfb57375.png\",\"description\":\"\",\"name\":\"影视明星\",\"url\":\"/wallpapers/public/v4.0/index/category/9013\"},{\"id\":9007,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/9ea001bc9d1a44aba84092c3a7c33108.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/f0a228e522734f0085b50b28badf5920.png\",\"description\":\"\",\"name\":\"动感名车\",\"url\":\"/wallpapers/public/v4.0/index/category/9007\"},{\"id\":9014,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/9539454372b04b42a736aaa1d2d90bf9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9119ec1a6d26408395b08f229ca93ced.png\",\"description\":\"\",\"name\":\"动漫游戏\",\"url\":\"/wallpapers/public/v4.0/index/category/9014\"},{\"id\":9001,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/4eb0363d90824a4cb7f4f4324b603e4a.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/aeb328a7358b4f19b2ca1345d46ce889.png\",\"description\":\"\",\"name\":\"炫彩美图\",\"url\":\"/wallpapers/public/v4.0/index/category/9001\"},{\"id\":9015,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/f2e6ab8099db42ea95f78618119ba9e3.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9a5447851b5247ae955c74f478c44ec9.png\",\"description\":\"\",\"name\":\"美丽文字\",\"url\":\"/wallpapers/public/v4.0/index/category/9015\"},{\"id\":9017,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/2b5b6e995c964c89ad48c92f4cbbc65d.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/5b01ce4116204192af55dcecba33682b.png\",\"description\":\"\",\"name\":\"体育运动\",\"url\":\"/wallpapers/public/v4.0/index/category/9017\"},{\"id\":9016,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/bbc57915d53c48a59cce60bcfefea8a9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/0d0a1177da9840f29dbc640c51f14e17.png\",\"description\":\"\",\"name\":\"军事战争\",\"url\":\"/wallpapers/public/v4.0/index/category/9016\"},{\"id\":9009,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/651e0cb194b04774937b23b84a4bd41c.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/297d370fa0cd49c9975ad10248ebbb0d.png\",\"description\":\"\",\"name\":\"萌娃萌宠\",\"url\":\"/wallpapers/public/v4.0/index/category/9009\"},{\"id\":9003,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/a44ad8958bb04be78224ea18c6cc8d68.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fbfeb7de5ebf4d72933c001ccfece9da.png\",\"description\":\"\",\"name\":\"花卉植物\",\"url\":\"/wallpapers/public/v4.0/index/category/9003\"},{\"id\":9011,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/1ddbf22681ef4e2a82821b6d7e77ae41.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/b8b68eadfafb4e21bdd9ca0fda500099.png\",\"description\":\"\",\"name\":\"美食天下\",\"url\":\"/wallpapers/public/v4.0/index/category/9011\"},{\"id\":9008,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/aa52a804361b4a0dae22c785a68b64e4.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/c4bfefec95e647dfac25b690efedcd34.png\",\"description\":\"\",\"name\":\"节庆假日\",\"url\":\"/wallpapers/public/v4.0/index/category/9008\"},{\"id\":9040,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/d1031582ab754ee984da159c3b8f68bc.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9c474447867e4b3884a92e0307049d46.png\",\"description\":\"\",\"name\":\"社区美图\",\"url\":\"/wallpapers/public/v4.0/index/category/9040\"}],\"flag\":1}}";



    /**
     * English-named counterpart of categoryJson1, with the same fifteen ids in the same order.
     */
    String categoryJsonEn1 = "{\"status\":1,\"msg\":\"ok\",\"result\":{\"aa\":[{\"id\":9000,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/346342eeff6b410987dea1ad123e8428.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fec0d090c8534b358b3f3699eb40270e.png\",\"description\":\"\",\"name\":\"Scenery\",\"url\":\"/wallpapers/public/v4.0/index/category/9000\"},{\"id\":9005,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/e19f910d03d347ea8232870c69b5a8fd.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad48a09ec8a84463a195b33e3f20fee8.png\",\"description\":\"\",\"name\":\"Creative design\",\"url\":\"/wallpapers/public/v4.0/index/category/9005\"},{\"id\":9012,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/c81e2bb99b4e40448f7c634622fa8991.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/ad96f000091e4b96b26d6b5c6725b5b7.png\",\"description\":\"\",\"name\":\"Glamorous women\",\"url\":\"/wallpapers/public/v4.0/index/category/9012\"},{\"id\":9013,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/2933cbf885df41bd9abe2da17acd002c.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/d0a28a13c619429d8953de0fbfb57375.png\",\"description\":\"\",\"name\":\"Stars\",\"url\":\"/wallpapers/public/v4.0/index/category/9013\"},{\"id\":9007,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/9ea001bc9d1a44aba84092c3a7c33108.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/f0a228e522734f0085b50b28badf5920.png\",\"description\":\"\",\"name\":\"Cars\",\"url\":\"/wallpapers/public/v4.0/index/category/9007\"},{\"id\":9014,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/9539454372b04b42a736aaa1d2d90bf9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9119ec1a6d26408395b08f229ca93ced.png\",\"description\":\"\",\"name\":\"Games\",\"url\":\"/wallpapers/public/v4.0/index/category/9014\"},{\"id\":9001,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/4eb0363d90824a4cb7f4f4324b603e4a.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/aeb328a7358b4f19b2ca1345d46ce889.png\",\"description\":\"\",\"name\":\"Colorful beauty\",\"url\":\"/wallpapers/public/v4.0/index/category/9001\"},{\"id\":9015,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/f2e6ab8099db42ea95f78618119ba9e3.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9a5447851b5247ae955c74f478c44ec9.png\",\"description\":\"\",\"name\":\"Beautiful words\",\"url\":\"/wallpapers/public/v4.0/index/category/9015\"},{\"id\":9017,\"iconn\":\"http://c5.res.meizu.com/fileserver/operation/category/img/1/2b5b6e995c964c89ad48c92f4cbbc65d.png\",\"icon\":\"http://c5.res.meizu.com/fileserver/operation/category/icon/1/5b01ce4116204192af55dcecba33682b.png\",\"description\":\"\",\"name\":\"Sports\",\"url\":\"/wallpapers/public/v4.0/index/category/9017\"},{\"id\":9016,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/bbc57915d53c48a59cce60bcfefea8a9.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/0d0a1177da9840f29dbc640c51f14e17.png\",\"description\":\"\",\"name\":\"Military war\",\"url\":\"/wallpapers/public/v4.0/index/category/9016\"},{\"id\":9009,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/651e0cb194b04774937b23b84a4bd41c.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/297d370fa0cd49c9975ad10248ebbb0d.png\",\"description\":\"\",\"name\":\"Baby sprout\",\"url\":\"/wallpapers/public/v4.0/index/category/9009\"},{\"id\":9003,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/a44ad8958bb04be78224ea18c6cc8d68.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/fbfeb7de5ebf4d72933c001ccfece9da.png\",\"description\":\"\",\"name\":\"flower plants\",\"url\":\"/wallpapers/public/v4.0/index/category/9003\"},{\"id\":9011,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/1ddbf22681ef4e2a82821b6d7e77ae41.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/b8b68eadfafb4e21bdd9ca0fda500099.png\",\"description\":\"\",\"name\":\"Gourmet\",\"url\":\"/wallpapers/public/v4.0/index/category/9011\"},{\"id\":9008,\"iconn\":\"http://c6.res.meizu.com/fileserver/operation/category/img/1/aa52a804361b4a0dae22c785a68b64e4.png\",\"icon\":\"http://c6.res.meizu.com/fileserver/operation/category/icon/1/c4bfefec95e647dfac25b690efedcd34.png\",\"description\":\"\",\"name\":\"Festivals and holidays\",\"url\":\"/wallpapers/public/v4.0/index/category/9008\"},{\"id\":9040,\"iconn\":\"http://c3.res.meizu.com/fileserver/operation/category/img/1/d1031582ab754ee984da159c3b8f68bc.png\",\"icon\":\"http://c3.res.meizu.com/fileserver/operation/category/icon/1/9c474447867e4b3884a92e0307049d46.png\",\"description\":\"\",\"name\":\"Community beauty\",\"url\":\"/wallpapers/public/v4.0/index/category/9040\"}],\"flag\":1}}";

    /**
     * Wallpaper entries gathered from every successful response, with pages in the order they
     * arrive. Nothing in this code clears it, so each pull only makes it longer.
     */
    List<AndroidBZModel.ResBean.VerticalBean> moredata = new ArrayList<>();
    /**
     * First-page request with a limit of 30 and no skip parameter. MoreData always requests this
     * address, whatever argument it receives.
     */
    String url1_ = "http://service.picasso.adesk.com/v1/vertical/vertical?limit=30&adult=false&first=1&order=new";//更多数据
    /**
     * Prefix for later pages. MoreData1 appends the offset directly as text, so offset 60 ends the
     * address with skip=60.
     */
    String moreurl = "http://service.picasso.adesk.com/v1/vertical/vertical?limit=30&adult=false&first=0&order=new&skip=";//更多数据
    /**
     * Inside MoreData, that method's parameter, also named p, hides this field.
     */
    int p = 30;

    /**
     * A Fragment needs a public no-argument constructor so the framework can recreate it, so the
     * fragment must not rely on constructor arguments.
     */
    public HomeFragment_Xin() {
        // Required empty public constructor
    }


    /**
     * Returns the cached root view when it already exists. On the first call it inflates the
     * layout and then wires the UI, loads the categories and starts the first wallpaper request,
     * in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored on every call, before the null check, so myAdapter4 always inflates with the
        // inflater of the latest onCreateView.
        this.inflater = inflater;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_xin, container, false);
            // Must come before initData and MoreData: it creates myAdapter and myAdapter4, which
            // both of those later notify.
            iniUI();
            initData();
            // pager is 0 here. MoreData does not use its argument when it builds the request, so
            // this always fetches the first page address.
            MoreData(pager);
        }
        return view;
    }

    /**
     * Appends parsed categories to mdata rather than replacing them, so running it a second time
     * would show every category twice in the list it reads.
     */
    private void initData() {
        try {
            // Parses the embedded categoryJson, a JSON document in the MzFenLeiModle shape; no
            // network request is made here. A parse failure leaves mdata empty and is only logged,
            // and the category grid then throws on its first getView.
            mzFenLeiModle = GsonUtil.buildGson().fromJson(categoryJson, MzFenLeiModle.class);
            // A missing result or aa list makes this line, or the addAll below, throw a
            // NullPointerException, which the catch turns into a logged stack trace.
            List<MzFenLeiModle.ResultBean.AaBean> aa = mzFenLeiModle.getResult().getAa();
            mdata.addAll(aa);
            // The category grid's count is fixed at 10, so this notify only redraws existing cells
            // with the new names and icons.
            myAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks views up under the cached root, so view must be inflated first. Sets up the refresh
     * listener, both grids and their tap handlers, and the search and banner clicks.
     */
    private void iniUI() {
        srlForum = (SwipyRefreshLayout) view.findViewById(R.id.srl_forum);
        srlForum.setColorSchemeResources(R.color.colorPrimary1);
        // The fragment itself handles refreshes in both directions through onRefresh.
        srlForum.setOnRefreshListener(this);
        // gridView holds the ten category cells and gride holds the wallpaper thumbnails.
        GridView_ScrollView gridView= (GridView_ScrollView) view.findViewById(R.id.gridView);
        GridView_ScrollView gride= (GridView_ScrollView) view.findViewById(R.id.gride);

        // The adapter is assigned to the field here. initData relies on it being set before it
        // calls notifyDataSetChanged.
        gridView.setAdapter(myAdapter = new myAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 9 is the fixed extra cell that myAdapter draws, so it opens the
                    // category screen instead of a detail screen. Positions 0 to 8 index id_2 and
                    // zid: tapping position 2 sends mzzxid "306" and mzzrid "307".
                    if (i == 9) {
                        Intent intent = new Intent(getActivity(), AndroidFenleiActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MeizuHomeDetailActivity.class);
                        // Both ids are sent as strings, built by concatenating an empty string
                        // with the int.
                        intent.putExtra("mzzxid", "" + id_2[i]);
                        intent.putExtra("mzzrid", "" + zid[i]);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the intent is only logged, and the
                    // tap has no effect.
                    e.printStackTrace();
                }
            }
        });

        // The search entry opens the search screen, with no extras.
        view.findViewById(R.id.search_view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchMeizuActivity.class));
            }
        });
        // The banner opens the same category screen as grid position 9.
        view.findViewById(R.id.img_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AndroidFenleiActivity.class);
                startActivity(intent);
            }
        });

        // The adapter is assigned to the field here, because the callbacks of both MoreData and
        // MoreData1 call notifyDataSetChanged on it.
        gride.setAdapter(myAdapter4 = new myAdapter4());
        gride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    // Static flags on SplashActivity choose which address is opened. If either
                    // flag is true, the entry's wp value is passed; if both are false, its thumb
                    // value is passed, which is the same image the grid shows.
                    if (SplashActivity.istime || SplashActivity.isverson) {
                        // Grid position i maps straight to moredata index i, because myAdapter4
                        // draws position i from moredata.get(i).
                        PicActivity.StartActivity(getActivity(), moredata.get(i).getWp());//查看大图
                    } else {
                        PicActivity.StartActivity(getActivity(), moredata.get(i).getThumb());//查看大图
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fifteen-element parallel arrays. Unlike id_2 and zid, they hold 305 and 304 at index 2. The
     * category tap handler reads id_2 and zid, not these.
     */
    public int[] id1 = {33, 46, 305, 306, 49, 309, 37, 310, 313, 302, 54, 42, 56, 51, 3145};
    public int[] zid1 = {34, 44, 304, 307, 50, 308, 35, 311, 312, 303, 53, 39, 55, 52, 3146};

    /**
     * Parallel arrays paired by index: id_2[i] is sent as mzzxid and zid[i] as mzzrid for the
     * tapped position i. Both have fourteen elements, so taps at positions 0 to 8 are always in
     * range.
     */
    public int[] id_2 = {33, 46, 306, 49, 309, 37, 310, 313, 302, 54, 42, 56, 51, 3145};
    public int[] zid = {34, 44, 307, 50, 308, 35, 311, 312, 303, 53, 39, 55, 52, 3146};

    /**
     * Always reports ten cells, whatever the size of mdata. Positions 0 to 8 show mdata entries
     * and position 9 shows a fixed extra cell.
     */
    public class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int i) {
            // Placeholder value. The tap handler works from the position and never calls getItem
            // or getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new cell view gets a ViewHolder stored in its tag. A recycled view reuses the tag
            // instead, so findViewById runs only once per cell view.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.layout_mzfl, null);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) view.findViewById(R.id.text);
                viewHolder.img = (ImageView) view.findViewById(R.id.img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Position 9 always shows a local icon and a fixed label and ignores mdata. So of the
            // fourteen parsed categories, only the first nine appear in the grid.
            if (i == 9) {
                viewHolder.img.setImageResource(R.mipmap.fenlei);
                viewHolder.title.setText("更多分类");
            } else {
                // Loads the icon address into the cell, with a placeholder drawable set until the
                // image arrives.
                ImageLoader.LoaderNet(getActivity(), R.drawable.space_zhengfanxing, mdata.get(i).getIcon(), viewHolder.img);
                viewHolder.title.setText(mdata.get(i).getName());
            }
            return view;
        }

        /**
         * Caches the two child views of one category cell.
         */
        class ViewHolder {
            private ImageView img;
            private TextView title;
        }
    }

    /**
     * Loads the first wallpaper page. The request always uses url1_; the parameter p does not take
     * part in it. On success the page is parsed, shuffled and appended to moredata, and the grid
     * is notified. On failure only the dialog is hidden.
     */
    private void MoreData(final int p) {
        // When this check is true, no request is made and the dialog is never shown, so there is
        // nothing to hide.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request, and both the success and the failure callback
        // hide it.
        MyProgressDialog.dialogShow(getActivity());
        AsyncHttpClientUtil.getInstance().get(url1_, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // Decodes the body with the platform default charset.
                    String string = new String(bytes);
                    MyProgressDialog.dialogHide();
                    // An empty body ends the call quietly, with no toast and no change to
                    // moredata.
                    if (string.isEmpty()) {
                        return;
                    }
                    // A body that is not valid JSON makes Gson throw. The catch below logs it and
                    // leaves moredata unchanged.
                    AndroidBZModel androidBZModel = GsonUtil.buildGson().fromJson(string, AndroidBZModel.class);
                    AndroidBZModel.ResBean res = androidBZModel.getRes();
                    // A missing res or a missing vertical list both show the same toast and leave
                    // moredata unchanged.
                    if (res == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    List<AndroidBZModel.ResBean.VerticalBean> vertical = res.getVertical();
                    if (vertical == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    // Shuffles only this page before appending it, so earlier pages keep their
                    // order. After a first 30-entry page, the second page fills indices 30 to 59
                    // in random order.
                    Collections.shuffle(vertical);
                    moredata.addAll(vertical);
                    // Makes the grid read the new moredata.size() through getCount and draw the
                    // added cells.
                    myAdapter4.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyProgressDialog.dialogHide();
            }
        });
    }

    /**
     * Fetches one further page starting at offset skip and appends it to moredata. It is called from
     * onRefresh on a bottom pull.
     */
    private void MoreData1(final int skip) {
        // Same check as in MoreData. If it is true, nothing is requested and pager has already
        // been advanced by onRefresh.
        if (TimeControlUtils.isSetWifiProxy(getActivity())) {
            Toast.makeText(getActivity(), "当前网络异常！请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request and hidden in both callbacks, as in MoreData.
        MyProgressDialog.dialogShow(getActivity());
        // The offset is concatenated onto moreurl: onRefresh's first bottom pull requests skip=30
        // and the second skip=60.
        AsyncHttpClientUtil.getInstance().get(moreurl + skip, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // Response handling is the same as in MoreData: decode, drop an empty body,
                    // parse, check res and vertical, shuffle, append and notify.
                    String string = new String(bytes);
                    MyProgressDialog.dialogHide();
                    if (string.isEmpty()) {
                        return;
                    }
                    AndroidBZModel androidBZModel = GsonUtil.buildGson().fromJson(string, AndroidBZModel.class);
                    AndroidBZModel.ResBean res = androidBZModel.getRes();
                    // No data in the response leaves moredata as it was. pager is not moved back,
                    // so the next pull asks for the offset after this one.
                    if (res == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    List<AndroidBZModel.ResBean.VerticalBean> vertical = res.getVertical();
                    if (vertical == null) {
                        ToastUtil.toastShow(getActivity(), "暂无数据");
                        return;
                    }
                    // The shuffle mixes only this page's entries. Entries already in moredata keep
                    // their positions, so the cells on screen do not jump.
                    Collections.shuffle(vertical);
                    moredata.addAll(vertical);
                    myAdapter4.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // pager was already advanced in onRefresh, so after a failure the next bottom pull
                // requests the following offset, not this one again.
                MyProgressDialog.dialogHide();
            }
        });
    }

    /**
     * A top pull shows a toast and fetches nothing. A bottom pull requests the next 30-entry page.
     * In both cases the spinner is stopped right away, and the progress dialog from MoreData1
     * shows the loading instead.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {  //向上刷新时
            ToastUtil.toastShow(getActivity(), "已是最新数据~");
            srlForum.setRefreshing(false);
        } else {
            // The next offset is 30 past the last one. From pager 0 this gives 30; from 30 it
            // gives 60.
            int next = pager + 30;//从第几条开始
            MoreData1(next);
            // pager is updated as soon as the request is started, before any response arrives, so
            // two quick pulls request two consecutive offsets.
            pager = next;
            // Stops the spinner at once, without waiting for the response.
            srlForum.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * One cell per entry in moredata, each showing that entry's thumbnail. getItem and getItemId
     * return placeholders, and the tap handler reads moredata by position.
     */
    class myAdapter4 extends BaseAdapter {

        @Override
        public int getCount() {
            return moredata.size();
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
            if (convertView == null) {
                hodle = new viewHodle();
                // Uses the inflater field saved in onCreateView, with no parent view passed.
                convertView = inflater.inflate(R.layout.layout_shouye, null);
                hodle.mImageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(hodle);
            } else {
                hodle = (viewHodle) convertView.getTag();
            }
            // Always loads the thumb address, with a placeholder drawable set until the image
            // arrives. The tap handler may open the wp address instead.
            ImageLoader.LoaderNet(getActivity(), R.drawable.space_shuxing, moredata.get(position).getThumb(), hodle.mImageView);
            return convertView;
        }
        /**
         * Caches the single image view of one wallpaper cell.
         */
        class viewHodle {
            private ImageView mImageView;
        }
    }
}
