/*
 * Presents a grid of tiles that open mini games and web tools. Each tile's text comes from title
 * and its target from url at the same index. A tap opens URL entries in MyADWebActivity and the
 * 猜歌名 entry in CaigeActivity. TTInsertAD may show an interstitial when the screen opens and again
 * before that entry, each time gated by TimeControlUtils.LunchNumAD.
 */
package com.app.tpdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mylibrary.caige.music.CaigeActivity;
import com.app.tpdd.R;
import com.app.tpdd.toutiaoad.TTInsertAD;
import com.app.tpdd.utils.TimeControlUtils;

/**
 * 小游戏
 */
public class XiaoYouXiActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Parallel to title: getCount uses url.length while getView reads title, so both arrays must
     * keep the same length and order (23 entries each). An entry containing "http" opens as a web
     * page; the first entry is a plain key matched in the click handler.
     */
    String[] url = {"猜歌名", "https://u.ali213.net/hot.html", "http://zgxq.sygjx.com/", "http://web.sygjx.com/tool/jrrb/?bb=98", "http://elsfk.sygjx.com/?bb=98",
            "http://wzq.sygjx.com/?bb=98", "https://u.ali213.net/games/runrabbit/index.html?game_code=585", "https://u.ali213.net/games/happyxiaoxiaoxiao/index.html?game_code=190",
            "https://u.ali213.net/games/multisquare/index.html?game_code=833", "https://fanyi.sogou.com/text?keyword=%E8%AE%A9%E6%97%B6%E5%85%89%E6%9C%89%E5%8A%9B%E9%87%8F&transfrom=auto&transto=en&model=general",
            "http://bbwyzz.sygjx.com/?bb=105", "http://zjyy.sygjx.com/?bb=105", "http://jyykc.sygjx.com/?bb=105", "http://web.sygjx.com/tool/gbkjq/#/",
            "https://u.ali213.net/games/erzhan/index.html?game_code=877", "https://www.zybang.com/static/question/m-calculator/m-calculator.html","https://toolwa.com/magic-keyboard/","http://bzy.sygjx.com/",
            "http://nmq.sygjx.com/","https://www.8zt.cc/","https://tool.liumingye.cn/music/#/","http://iring.diyring.cc/friendv2/YOUR_PARTNER_ID#/","https://hanyu.baidu.com/sentence/search?wd=%E6%96%B0%E5%B9%B4%E7%A5%9D%E7%A6%8F%E8%AF%AD&ret_type=blessing-multi"};
    String[] title = {"猜歌名", "H5游戏大全", "中国象棋", "今日热榜", "俄罗斯方块", "五子棋", "奔跑吧兔子",
            "开心消消乐", "多重方块来消", "搜狗翻译", "表白网页制作", "指尖音乐", "解压遥控车", "工兵扛军旗", "飞机大战",
            "智能计算器","魔法键盘","白噪音","匿名墙","毒鸡汤","听歌","铃声下载","节日祝福语"};

    String url1 ="file:///android_asset/fonts/a/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youxi_activity);
        initTitleUI();
        // The interstitial on opening is loaded only when LunchNumAD returns true.
        if (TimeControlUtils.LunchNumAD()) {
            TTInsertAD.loadInsertAD(this);
        }

    }

    /**
     * Picks uniformly from 1 to 10. Math.random() lies in [0,1), so for example 0.37 * 10
     * truncates to index 3 and returns 4.
     */
    public int randNum(){
        int[] numbers={1,2,3,4,5,6,7,8,9,10};
        int index = (int) (Math.random() * numbers.length);
        return numbers[index];
    }

    private void initTitleUI() {
        TextView tvName = findViewById(R.id.tool_bar_title);
        View ivBack = findViewById(R.id.iv_back);
        // Back is hidden, so this screen's toolbar shows only its title.
        ivBack.setVisibility(View.GONE);
        tvName.setText("小游戏");

        GridView gridView = (GridView) findViewById(R.id.gride);
        gridView.setAdapter(new MyAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // When isSetWifiProxy reports true, every tile is refused with a toast before any
               // target is read.
               if (TimeControlUtils.isSetWifiProxy(XiaoYouXiActivity.this)) {
                    Toast.makeText(XiaoYouXiActivity.this, "当前网络异常！！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The http test comes first, so a target containing both strings would open as a
                // web page; an entry matching neither does nothing.
                if (url[position].contains("http")) {
                    Intent intent = new Intent(XiaoYouXiActivity.this, MyADWebActivity.class);
                    intent.putExtra("web", url[position]);
                    startActivity(intent);
                }else if (url[position].contains("猜歌名")){
                    // This ad check runs on each tap, apart from the one in onCreate.
                    if (TimeControlUtils.LunchNumAD()) {//判断是否显示
                        TTInsertAD.loadInsertAD(XiaoYouXiActivity.this);
                    }
                    Intent intent = new Intent(XiaoYouXiActivity.this, CaigeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_back) {
        }
    }


    /**
     * One cell per url entry; each cell shows the title at the same index.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return url.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHoder holder = null;
            // New cells are inflated once and keep their holder in the tag; recycled cells reuse
            // it.
            if (view == null) {
                holder = new ViewHoder();
                view = getLayoutInflater().inflate(R.layout.layout_youxi, null);
                holder.tv_item = view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                holder = (ViewHoder) view.getTag();
            }
            holder.tv_item.setText(title[i]);
            return view;
        }

        class ViewHoder {
            TextView tv_item;
        }

    }
}
