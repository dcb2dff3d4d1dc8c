/*
 * Shows Sogou image search results in the shared picture grid, reading pic_url unchanged from each
 * item and starting with an empty ad view map.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.modle.SouGouModel;

import java.util.HashMap;
import java.util.List;

/**
 * 搜狗图片搜索结果
 */
public class SearchSougouAdapter extends PicAdapter<SouGouModel.ItemsBean> {
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    public SearchSougouAdapter(Context context, List<SouGouModel.ItemsBean> data) {
        super(context, data, new HashMap<>());
    }

    @Override
    protected String picUrl(SouGouModel.ItemsBean item) {
        return item.getPic_url();
    }
}
