/*
 * Binds a list of title and picture items to RecyclerView rows. Clicks go to an optional listener
 * together with the row's current position.
 */
package com.app.tpdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tpdd.R;
import com.app.tpdd.beans.HomeListModle;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.ImageLoader;

import java.util.List;

/**
 * CMS 列表的条目：标题图片和标题，点击交给 OnItemClickLitener。
 */
public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ViewHolder> {

    /**
     * Also used by PicAdapter and its subclasses for their click callbacks.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<HomeListModle.InfoBean.ListBean> list;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public ForumAdapter(Context context, List<HomeListModle.InfoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from this adapter's own context, not the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_xinwen1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeListModle.InfoBean.ListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // The item holds a relative picture name, which is appended to Constants.titlePicUrl.
        // space_zhengfanxing shows while loading.
        ImageLoader.LoaderNet(context, R.drawable.space_zhengfanxing, Constants.titlePicUrl + bean.getTitlepic(), holder.img);
        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // Reads the position at click time instead of the bound value, so rows moved
                    // after binding report where they are now.
                    mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
        }
    }
}
