/*
 * Shows 360 image search results in the shared picture grid, using each ListBean's img field as
 * its image address.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.modle.SearchModle1;

import java.util.HashMap;
import java.util.List;

/**
 * 360图片搜索结果
 */
public class SearchAdapter1 extends PicAdapter<SearchModle1.ListBean> {
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    public SearchAdapter1(Context context, List<SearchModle1.ListBean> data) {
        // An empty map means no ad views are mixed into these results.
        super(context, data, new HashMap<>());
    }

    @Override
    protected String picUrl(SearchModle1.ListBean item) {
        return item.getImg();
    }
}
