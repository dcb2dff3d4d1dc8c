/*
 * Shows Meizu search results as a picture grid, with native template ads placed through
 * PicAdapter.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.modle.MZPicModle;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

/**
 * 魅族壁纸搜索结果，带原生模板广告
 */
public class MeizuSearchSpPicNative extends PicAdapter<MZPicModle.ValueBean.DataBean> {
    /**
     * list 与 data 为同一列表
     */
    public MeizuSearchSpPicNative(Context context, List<MZPicModle.ValueBean.DataBean> data,
                                  HashMap<NativeExpressADView, Integer> adViews, List<MZPicModle.ValueBean.DataBean> list) {
        // Pictures come from the second argument, data. The ad map is kept as passed and shared
        // with the caller.
        super(context, data, adViews);
    }

    @Override
    protected String picUrl(MZPicModle.ValueBean.DataBean item) {
        // Search results use getSmall instead of getSmall_pap_address, which the collection
        // adapters use.
        return item.getSmall();
    }
}
