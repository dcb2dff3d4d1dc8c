package com.app.tpdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.modle.MZPicModle;
import com.app.tpdd.utils.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 魅族合集图片格子，中间插入原生广告。广告与位置记在 adViewPositionMap 中，
 * 点击回调的是图片在 list 中的下标（不计广告）。
 */
public class MeizuPicNative extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PIC = 0;
    private static final int TYPE_AD = 1;
    private final Context context;
    private final List<MZPicModle.ValueBean.DataBean> list;
    private final HashMap<NativeExpressADView, Integer> adViewPositionMap;
    private MeizuPicNative customAdapter = this;
    private ForumAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * data 与 list 为同一份图片数据。
     */
    public MeizuPicNative(Context context, List<MZPicModle.ValueBean.DataBean> list,
                          HashMap<NativeExpressADView, Integer> adViewPositionMap, List<MZPicModle.ValueBean.DataBean> data) {
        this.context = context;
        this.list = list;
        this.adViewPositionMap = adViewPositionMap;
    }

    public void setCustomAdapter1(MeizuPicNative customAdapter) {
        this.customAdapter = customAdapter;
    }

    public void setOnItemClickLitener(ForumAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    // 把广告放到 position（位置已记入 adViewPositionMap）
    public void addADViewToPosition(int position, NativeExpressADView adView) {
        adViewPositionMap.put(adView, position);
        customAdapter.notifyItemInserted(position);
    }

    // 关闭广告：移除该广告
    public void removeADView(int position, NativeExpressADView adView) {
        adViewPositionMap.remove(adView);
        customAdapter.notifyItemRemoved(position);
    }

    private NativeExpressADView adAt(int position) {
        for (Map.Entry<NativeExpressADView, Integer> e : adViewPositionMap.entrySet()) {
            if (e.getValue() == position) {
                return e.getKey();
            }
        }
        return null;
    }

    // 位置 → 图片下标：减去它前面的广告数
    private int picIndex(int position) {
        int index = position;
        for (int p : adViewPositionMap.values()) {
            if (p < position) {
                index--;
            }
        }
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        return adAt(position) != null ? TYPE_AD : TYPE_PIC;
    }

    @Override
    public int getItemCount() {
        return list.size() + adViewPositionMap.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_AD ? new FrameLayout(context)
                : LayoutInflater.from(context).inflate(R.layout.layout_shouye, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            NativeExpressADView adView = adAt(position);
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            adView.render();
            return;
        }
        ImageView img = holder.itemView.findViewById(R.id.img);
        ImageLoader.LoaderNet(context, R.drawable.space_shuxing, list.get(picIndex(position)).getSmall_pap_address(), img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, picIndex(holder.getAdapterPosition()));
                }
            }
        });
    }
}
