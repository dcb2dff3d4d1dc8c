/*
 * Provides a base RecyclerView adapter that mixes picture items with native ads in one list. Ads
 * are stored in a map from ad view to list position. Every lookup rebuilds the layout from that
 * map: adAt finds an ad at a position, and dataIndex turns a list position into a data index by
 * subtracting the ads before it. Subclasses only supply picUrl. Callers place and remove ads
 * through addADViewToPosition and removeADView, which also notify customAdapter.
 */
package com.app.tpdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.utils.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

/**
 * 图片网格：每项一张图，点击回调该项在数据列表中的下标。
 * adViews（广告 → 列表位置）中的原生模板广告插在各自的位置上，不占数据下标。
 */
public abstract class PicAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types. Ads and pictures are inflated from different layouts.
     */
    private static final int TYPE_PIC = 0;
    private static final int TYPE_AD = 1;
    private final Context context;
    private final List<T> data;
    /**
     * Shared with the caller, not copied. The item count is the data size plus the size of this
     * map.
     */
    private final HashMap<NativeExpressADView, Integer> adViews;
    private ForumAdapter.OnItemClickLitener listener;
    /**
     * Defaults to this adapter. It can be replaced when another adapter wraps this one and must
     * receive the insert and remove notices.
     */
    private RecyclerView.Adapter<?> customAdapter = this;

    protected PicAdapter(Context context, List<T> data, HashMap<NativeExpressADView, Integer> adViews) {
        this.context = context;
        this.data = data;
        this.adViews = adViews;
    }

    /**
     * 该项显示的图片地址
     */
    protected abstract String picUrl(T item);

    public void setOnItemClickLitener(ForumAdapter.OnItemClickLitener listener) {
        this.listener = listener;
    }

    /**
     * 广告增删时要通知的适配器
     */
    public void setCustomAdapter(RecyclerView.Adapter<?> adapter) {
        customAdapter = adapter;
    }

    /**
     * Only the new entry is written; positions already in the map stay as they are. The caller
     * passes positions that fit the current layout.
     */
    public void addADViewToPosition(int position, NativeExpressADView adView) {
        adViews.put(adView, position);
        customAdapter.notifyItemInserted(position);
    }

    public void removeADView(int position, NativeExpressADView adView) {
        adViews.remove(adView);
        customAdapter.notifyItemRemoved(position);
    }

    /**
     * Scans every ad on each call. The Integer value is unboxed, so positions compare by value.
     */
    private NativeExpressADView adAt(int position) {
        for (HashMap.Entry<NativeExpressADView, Integer> e : adViews.entrySet()) {
            if (e.getValue() == position) {
                return e.getKey();
            }
        }
        return null;
    }

    // 列表位置 → 数据下标（减去前面的广告数）
    private int dataIndex(int position) {
        // Example: with ads at 2 and 5, position 6 gives 6 - 2 = 4, and position 4 gives 4 - 1 =
        // 3. Ad positions equal to position are not counted.
        int index = position;
        for (int p : adViews.values()) {
            if (p < position) {
                index--;
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return data.size() + adViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return adAt(position) != null ? TYPE_AD : TYPE_PIC;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_express_ad : R.layout.layout_shouye;
        // Anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are looked up by
        // id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeExpressADView adView = adAt(position);
        if (adView != null) {
            FrameLayout container = holder.itemView.findViewById(R.id.express_ad_container);
            // Clears an ad left in a recycled container so it holds only this ad.
            container.removeAllViews();
            // A view can have only one parent, and addView throws if it still has one, so an ad
            // moved from another container is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            // Rendered on every bind into its container.
            adView.render();
            return;
        }
        ImageView img = holder.itemView.findViewById(R.id.img);
        // space_shuxing shows until the picture loads.
        ImageLoader.LoaderNet(context, R.drawable.space_shuxing, picUrl(data.get(dataIndex(position))), img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The data index is worked out again at click time, so ads inserted after
                    // binding do not shift the reported item.
                    listener.onItemClick(v, dataIndex(holder.getAdapterPosition()));
                }
            }
        });
    }
}
