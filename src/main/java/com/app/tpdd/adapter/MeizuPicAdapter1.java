/*
 * Shows a picture grid for a collection's items, using their small picture address, with no ads.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.modle.MZPicModle;

import java.util.HashMap;
import java.util.List;

/**
 * 魅族合集图片格子：显示小图，点击回调位置。
 */
public class MeizuPicAdapter1 extends PicAdapter<MZPicModle.ValueBean.DataBean> {
    /**
     * Adds no methods. It only gives the shared click interface a name inside this adapter.
     */
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    public MeizuPicAdapter1(Context context, List<MZPicModle.ValueBean.DataBean> list) {
        // An empty ad map, so every position is a picture and the position equals the data index.
        super(context, list, new HashMap<>());
    }

    @Override
    protected String picUrl(MZPicModle.ValueBean.DataBean item) {
        return item.getSmall_pap_address();
    }
}
