/*
 * Shows Huaban search results in the shared picture grid, with an empty map so no ad views are
 * placed.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.beans.HuaBanModel;

import java.util.HashMap;
import java.util.List;

/**
 * 花瓣搜索结果
 */
public class SearchHuaBanAdapter extends PicAdapter<HuaBanModel.PinsBean> {
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    public SearchHuaBanAdapter(Context context, List<HuaBanModel.PinsBean> data) {
        super(context, data, new HashMap<>());
    }

    @Override
    protected String picUrl(HuaBanModel.PinsBean item) {
        // Builds the address by putting the fixed image host in front of file.key, so each pin
        // must have a non-null file.
        return "http://img.hb.aicdn.com/" + item.getFile().getKey();
    }
}
